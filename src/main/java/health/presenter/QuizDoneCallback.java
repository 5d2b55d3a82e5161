/*
 * Signals completion to the QuizDetailsPresenter's view by calling showQuizDone on the next
 * result, ignoring the CallBackBean contents. Messages and loading are handled in the shared
 * guarded way.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class QuizDoneCallback extends ResultCallback<CallBackBean> {
    public final QuizDetailsPresenter presenter;

    public QuizDoneCallback(QuizDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CallBackBean bean) {
        // Skipped when no view is attached, so a late response does nothing.
        if (presenter.isViewAttached()){
            presenter.getView().showQuizDone();
        }
    }

    @Override
    public void onSuccess(CallBackBean cbBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(cbBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
