/*
 * Binds the views of a HomeFragment layout to the fragment's fields and connects three clickable
 * views to its handler methods, then undoes all of it on unbind. The constructor looks up each
 * view by id in the given root view and writes it into the fragment. It keeps a reference to each
 * clickable view so that unbind can detach its listener. unbind must run after the constructor and
 * only once; a second call throws because target has already been cleared.
 */
package com.peldelia.moonochina.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public HomeFragment target;

  /**
   * The Bluetooth-state icon, kept only so that unbind can remove its click listener.
   */
  public View bleClickView;

  /**
   * The user-state container, kept only for listener removal on unbind.
   */
  public View userStateClickView;

  /**
   * The measuring-count view, kept only for listener removal on unbind.
   */
  public View viewClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivBgBottom = Utils.findRequiredViewAsType(source, R.id.iv_bg_bottom, "field 'ivBgBottom'", ImageView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // in any missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_bluetooth_state, "field 'ivBluetoothState' and method 'onBleClicked'");
    target.ivBluetoothState = Utils.castView(view, R.id.iv_bluetooth_state, "field 'ivBluetoothState'", ImageView.class);
    bleClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls onBleClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBleClicked();
      }
    });
    target.mEeasuringTimeView = Utils.findRequiredViewAsType(source, R.id.tv_measuring_time, "field 'mEeasuringTimeView'", TextView.class);
    target.tvTopBp = Utils.findRequiredViewAsType(source, R.id.tv_top_bp, "field 'tvTopBp'", TextView.class);
    target.tvTopheart = Utils.findRequiredViewAsType(source, R.id.tv_top_heart, "field 'tvTopheart'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivBluetoothAnim = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_anim, "field 'ivBluetoothAnim'", ImageView.class);
    target.llBgCenter = Utils.findRequiredViewAsType(source, R.id.ll_bg_center, "field 'llBgCenter'", LinearLayout.class);
    target.rlBluetoothParent = Utils.findRequiredViewAsType(source, R.id.rl_bluetooth_parent, "field 'rlBluetoothParent'", RelativeLayout.class);
    target.rlayMessage = Utils.findRequiredViewAsType(source, R.id.rlay_message, "field 'rlayMessage'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
    target.ivUserState = Utils.findRequiredViewAsType(source, R.id.iv_user_state, "field 'ivUserState'", ImageView.class);
    // This container is bound only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.rlay_user_state, "method 'userStateClick'");
    userStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userStateClick();
      }
    });
    // This view is bound only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.iv_measuring_count, "method 'onViewClicked'");
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is cleared before the fields, a second call fails here instead of writing
    // nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgBottom = null;
    target.ivBluetoothState = null;
    target.mEeasuringTimeView = null;
    target.tvTopBp = null;
    target.tvTopheart = null;
    target.flContent = null;
    target.ivBluetoothAnim = null;
    target.llBgCenter = null;
    target.rlBluetoothParent = null;
    target.rlayMessage = null;
    target.tvNum = null;
    target.tvUserName = null;
    target.ivUserType = null;
    target.ivUserState = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the fragment.
    bleClickView.setOnClickListener(null);
    bleClickView = null;
    userStateClickView.setOnClickListener(null);
    userStateClickView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
