/*
 * Base presenter that holds its view and that view's LifecycleOwner through weak references, so a
 * presenter does not keep a destroyed screen in memory. attachView stores both references, then
 * hands the owner to onLifecycleAttached. getView returns null, and isViewAttached returns false,
 * once the view is collected or the references are cleared by MvpActivity or MvpFragment.
 */
package app.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IView> {
    public WeakReference<V> viewRef;
    public WeakReference<LifecycleOwner> lifecycleRef;

    /**
     * 绑定要控制的View，采用弱引用进行绑定
     */
    public void attachView(@NonNull V view) {
        // The cast means every attached view must also be a LifecycleOwner, such as an
        // AppCompatActivity or a Fragment. Any other view makes attachView throw
        // ClassCastException before onLifecycleAttached runs.
        lifecycleRef = new WeakReference<>((LifecycleOwner) view);
        viewRef = new WeakReference<>(view);
        onLifecycleAttached(lifecycleRef != null ? lifecycleRef.get() : null);
    }

    /**
     * 绑定后回调，传入View对应的LifecycleOwner
     */
    public abstract void onLifecycleAttached(LifecycleOwner lifecycleOwner);

    /**
     * 判断View是否绑定
     */
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * 获取当前View，未绑定时返回null
     */
    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }
}
