/*
 * Presenter for the quiz screen. onLifecycleAttached builds an IssueDetailsModel bound to the
 * lifecycle owner, and loadQuiz uses it to fetch a HealthQuizBean and route the result to the
 * attached HealthQuizView.
 */
package health.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.model.IssueDetailsModel;
import com.peldelia.moonochina.module.health.model.IssueDetailsModelImpl;

public class QuizDetailsPresenter extends QuizBasePresenter {
    public IssueDetailsModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        // Created on attachment, so loadQuiz called earlier sees a null model and sends no
        // request.
        model = new IssueDetailsModelImpl(lifecycleOwner);
    }

    /**
     * Shows loading first; the request's onStart hides it once the model's call has ended.
     */
    @Override
    public void loadQuiz(int quizId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // If the model is still null, showLoading has already run and nothing here hides it again.
        if (model != null) {
            model.loadQuiz(quizId, new ResultCallback<HealthQuizBean>() {
                @Override
                public void onNext(HealthQuizBean bean) {
                    if (isViewAttached()){
                        // The fetched quiz goes to showQuiz as received, and only while a view is
                        // attached.
                        getView().showQuiz(bean);
                    }
                }

                @Override
                public void onSuccess(CallBackBean cbBean) {
                    if (isViewAttached()){
                        getView().showMessage(cbBean.getMsg());
                    }
                }

                @Override
                public void onStart() {
                    if (isViewAttached()){
                        getView().hideLoading();
                    }
                }
            });
        }
    }

}
