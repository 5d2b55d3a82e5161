/*
 * Relays a CommentBean result to the QuizDetailsPresenter's view through showComment and then
 * broadcasts an EventBus event. Messages and loading are handled in the shared guarded way.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;

public class QuizReplyCallback extends ResultCallback<CommentBean> {
    public final QuizDetailsPresenter presenter;

    public QuizReplyCallback(QuizDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CommentBean bean) {
        if (presenter.isViewAttached()){
            presenter.getView().showComment(bean);
            // The EVENT_QUESTIONS_REPLY post sits inside the attachment check, so it fires only
            // after the view has shown the comment and never when detached.
            org.simple.eventbus.EventBus.getDefault().post("","EVENT_QUESTIONS_REPLY");
        }
    }

    @Override
    public void onSuccess(CallBackBean cbBean) {
        if (presenter.isViewAttached()){
            presenter.getView().showMessage(cbBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()){
            presenter.getView().hideLoading();
        }
    }
}
