/*
 * Fragment base whose presenter lives with the fragment's view, not with the fragment itself. The
 * presenter is created and attached on each onCreateView, and its references are cleared in
 * onDestroyView. A fragment whose view is recreated therefore gets a new presenter each time.
 * context is kept only between onAttach and onDetach.
 */
package app.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements IView {
    public Context context;
    public P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses that inflate their own layout still need to call this super method, or no
        // presenter is created.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        // The base Fragment returns no view here unless a layout was given to its constructor, so
        // subclasses normally inflate their own layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold the host after detaching. Code running after
        // onDetach sees null.
        context = null;
    }

    public abstract P createPresenter();

}
