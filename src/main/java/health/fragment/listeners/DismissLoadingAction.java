/*
 * RxJava Action that hides the fragment's loading indicator when run, undoing what LoadingConsumer
 * shows, and it keeps a strong reference to that fragment.
 */
package health.fragment.listeners;

import com.peldelia.moonochina.module.health.fragment.HealthFragment;

import io.reactivex.functions.Action;

public class DismissLoadingAction implements Action {
    public final HealthFragment fragment;
    public DismissLoadingAction(HealthFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
