/*
 * Handles a CallBackBean response for the QuizDetailsPresenter. The next result calls showEmpty
 * and broadcasts an EventBus event, while onSuccess is empty, so no response message is shown.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class QuizDeleteCallback extends ResultCallback<CallBackBean> {
    public final QuizDetailsPresenter presenter;

    public QuizDeleteCallback(QuizDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean bean) {
        if (presenter.isViewAttached()){
            presenter.getView().showEmpty();
            // Posted under EVENT_DELETE_ISSUE only inside the attachment check, so a detached
            // screen sends no event.
            org.simple.eventbus.EventBus.getDefault().post("","EVENT_DELETE_ISSUE");
        }
    }

    @Override
    public void onSuccess(CallBackBean callbackBean) {

    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()){
            presenter.getView().hideLoading();
        }
    }
}
