/*
 * Forwards a plain CallBackBean response to the CommentDetailsPresenter's view. The index fixed at
 * construction is passed unchanged to showLikeState, whatever the response body holds.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class CommentDeleteCallback extends ResultCallback<CallBackBean> {
    public final CommentDetailsPresenter presenter;
    /**
     * Position captured when the callback was built; it is not checked against any list size here.
     */
    public final int index;

    public CommentDeleteCallback(CommentDetailsPresenter presenter,int index){
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onNext(CallBackBean bean){
        if (presenter.isViewAttached()){
            presenter.getView().showLikeState(index);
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
