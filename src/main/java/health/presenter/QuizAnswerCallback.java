/*
 * Relays a CallBackBean response to the QuizDetailsPresenter's HealthQuizView by calling
 * showQuizResult with the start and end indices fixed at construction; the response body is
 * ignored.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class QuizAnswerCallback extends ResultCallback<CallBackBean> {
    public final QuizDetailsPresenter presenter;
    public final int startIndex;
    /**
     * Both indices are stored as passed; nothing here orders them or checks their range, so the
     * view receives them unchanged.
     */
    public final int endIndex;

    public QuizAnswerCallback(QuizDetailsPresenter presenter,int startIndex, int endIndex) {
        this.presenter = presenter;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void onNext(CallBackBean bean) {
        if (presenter.isViewAttached()){
            presenter.getView().showQuizResult(startIndex,endIndex);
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
