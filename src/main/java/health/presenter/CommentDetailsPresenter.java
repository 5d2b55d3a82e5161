/*
 * Presenter for comment details whose model is created only in onLifecycleAttached. Until then
 * model is null, so code using it must run after attachment.
 */
package health.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.peldelia.moonochina.module.health.model.CommentDetailsModel;
import com.peldelia.moonochina.module.health.model.CommentDetailsModelImpl;

public class CommentDetailsPresenter extends CommentBasePresenter {
    public CommentDetailsModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner lifecycleOwner) {
        model = new CommentDetailsModelImpl(lifecycleOwner);
    }
}
