/*
 * RxJava Consumer of a Disposable that ignores the Disposable it is handed and only shows the
 * fragment's loading indicator; DismissLoadingAction hides it again.
 */
package health.fragment.listeners;

import com.peldelia.moonochina.module.health.fragment.HealthFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 开始页面刷新显示loading
 */
public class LoadingConsumer implements Consumer<Disposable> {
    public final HealthFragment fragment;
    public LoadingConsumer(HealthFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void accept(Disposable disposable) {
        fragment.showLoading();
    }
}
