/*
 * Relays a CallBackBean response to the QuizDetailsPresenter's view, passing the index captured at
 * construction to showLikeState without reading the response body.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class QuizSelectCallback extends ResultCallback<CallBackBean> {
    public final QuizDetailsPresenter presenter;
    /**
     * Item position for this one callback; it is final, so a different item needs a new callback
     * instance.
     */
    public final int index;

    public QuizSelectCallback(QuizDetailsPresenter presenter,int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onNext(CallBackBean bean) {
        if(presenter.isViewAttached()){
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
