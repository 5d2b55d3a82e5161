/*
 * One-shot layout listener that moves the home fragment's centre background down, so that its top
 * margin equals the bottom edge of the Bluetooth area.
 */
package app.home.callback;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.peldelia.moonochina.module.home.fragment.HomeFragment;

public class BgCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HomeFragment fragment;

    public BgCenterLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.llBgCenter.getLayoutParams();
        // getBottom only holds a real value after layout, which is why this runs inside a global
        // layout callback.
        params.setMargins(0, fragment.rlBluetoothParent.getBottom(), 0, 0);
        fragment.llBgCenter.setLayoutParams(params);

        // Unregisters itself after the first pass so that later layouts don't reset the margin.
        fragment.rlBluetoothParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
