/*
 * Abstract base that binds presenters to CommentView through ViewPresenter and adds no members of
 * its own.
 */
package health.presenter;

import app.health.view.CommentView;
import app.mvp.ViewPresenter;

public abstract class CommentBasePresenter extends ViewPresenter<CommentView> {
}
