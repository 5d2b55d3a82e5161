/*
 * Bottom-sheet callback that forwards the home sheet's rest state and slide progress to the
 * fragment's content fragment.
 */
package app.home.callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;

public class HomeBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final HomeFragment fragment;

    public HomeBottomSheetCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Dragging and settling states are ignored; only collapsed and expanded update the expand
        // icon.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.contentFragment.updateExpandIcon(newState == BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The offset is passed on unchanged: 0 when collapsed, 1 when expanded, below 0 toward
        // hidden.
        fragment.contentFragment.updateBackgroundAlpha(slideOffset);
    }
}
