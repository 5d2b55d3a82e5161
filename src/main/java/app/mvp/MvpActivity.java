/*
 * Activity base that creates its presenter in onCreate through createPresenter and attaches itself
 * as the view. In onDestroy it clears and nulls the presenter's weak references, then drops the
 * presenter. The presenter is therefore usable only between those two callbacks.
 */
package app.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class MvpActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // 解绑View，释放弱引用
            if (presenter.viewRef != null) {
                presenter.viewRef.clear();
                presenter.viewRef = null;
            }
            if (presenter.lifecycleRef != null) {
                presenter.lifecycleRef.clear();
                presenter.lifecycleRef = null;
            }
            presenter = null;
        }
    }

    /**
     * May return null. In that case nothing is attached, and onDestroy skips the cleanup.
     */
    public abstract P createPresenter();
}
