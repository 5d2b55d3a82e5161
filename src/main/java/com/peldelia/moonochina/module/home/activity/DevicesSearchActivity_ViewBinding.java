/*
 * Wires the device-search screen's views into the public fields of a DevicesSearchActivity, then
 * clears them again. The constructor looks up each view by id under the given root and casts it to
 * its field's type. unbind drops the activity and all seven references, and it can run only once
 * per binding.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.PointIndicatorView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class DevicesSearchActivity_ViewBinding implements Unbinder {
    public DevicesSearchActivity target;

    @UiThread
    public DevicesSearchActivity_ViewBinding(DevicesSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a layout change must keep these ids and types.
        target.ivAnime = Utils.findRequiredViewAsType(source, R.id.iv_anime, "field 'ivAnime'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", PointIndicatorView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevicesSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind fails the check above and
        // throws.
        this.target = null;

        target.ivAnime = null;
        target.tvHint = null;
        target.vpContent = null;
        target.viewIndicator = null;
        target.navigationBar = null;
        target.ivBg = null;
        target.rlParent = null;
    }
}
