/*
 * Binds the views of a FamilyMessageActivity from a source view and later releases them. The
 * constructor looks up each required view by id and writes it into the activity's fields. It keeps
 * the two clickable image views in its own fields so their listeners can be removed later. unbind
 * must run once, after construction, and clears both the activity's fields and those listeners.
 */
package com.peldelia.moonochina.module.family.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class FamilyMessageActivity_ViewBinding implements Unbinder {
  public FamilyMessageActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the switch image; null after unbind.
   */
  public View messageSwitchView;

  public View messageSendView;

  @UiThread
  public FamilyMessageActivity_ViewBinding(final FamilyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found untyped first
    // and cast next; the quoted description is what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.iv_message_switch, "field 'ivMessageSwitch' and method 'onViewClicked'");
    target.ivMessageSwitch = Utils.castView(view, R.id.iv_message_switch, "field 'ivMessageSwitch'", ImageView.class);
    messageSwitchView = view;
    // Both image views route to the same onViewClicked, which has to tell them apart by the view
    // passed in; the debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_send, "field 'ivMessageSend' and method 'onViewClicked'");
    target.ivMessageSend = Utils.castView(view, R.id.iv_message_send, "field 'ivMessageSend'", ImageView.class);
    messageSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMessageActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.rvMessage = null;
    target.ivMessageSwitch = null;
    target.ivMessageSend = null;
    target.etMessage = null;
    target.tvVideo = null;
    target.refresh = null;

    // Listeners are detached through the binding's own view references, since the activity's
    // fields were already cleared above.
    messageSwitchView.setOnClickListener(null);
    messageSwitchView = null;
    messageSendView.setOnClickListener(null);
    messageSendView = null;
  }
}
