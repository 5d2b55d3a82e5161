/*
 * Binds the messages screen's four views to MessageActivity's public fields by id and type, and
 * unbind nulls them again. A lookup throws if an id is missing or the view type differs. unbind
 * throws on a second call because it clears target first.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import com.peldelia.moonochina.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    public MessageActivity target;
  
    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;
  
        target.rlayOpenNoti = Utils.findRequiredViewAsType(source, R.id.rlay_open_noti, "field 'rlayOpenNoti'", RelativeLayout.class);
        // The id tv_open feeds the field tvOnpen; renaming either side must keep this pairing.
        target.tvOnpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOnpen'", TextView.class);
        target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", TabLayout.class);
        target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager2.class);
    }
  
    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
  
        target.rlayOpenNoti = null;
        target.tvOnpen = null;
        target.tabMessage = null;
        target.vpMessage = null;
    }
}
