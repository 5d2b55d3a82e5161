/*
 * Abstract presenter bound to HealthQuizView that requires subclasses to implement
 * loadQuiz(quizId).
 */
package health.presenter;

import app.health.view.HealthQuizView;
import app.mvp.ViewPresenter;

public abstract class QuizBasePresenter extends ViewPresenter<HealthQuizView> {
    public abstract void loadQuiz(int quizId);
}
