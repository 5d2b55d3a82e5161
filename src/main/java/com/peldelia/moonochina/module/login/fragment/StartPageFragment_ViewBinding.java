/*
 * Connects StartPageFragment to its layout. The constructor fills its five view fields and sends
 * clicks on the skip icon and the next button to onViewClicked, which tells them apart by id.
 * unbind clears the fields and removes both listeners.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class StartPageFragment_ViewBinding implements Unbinder {
  public StartPageFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  public View view7f08005c;

  public View view7f08011c;

  @UiThread
  public StartPageFragment_ViewBinding(final StartPageFragment target, View source) {
    this.target = target;

    View view;
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    // The skip icon and the next button share one handler; onViewClicked uses view.getId() to
    // choose the action.
    view = Utils.findRequiredView(source, R.id.right_icon, "method 'onViewClicked'");
    view7f08005c = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot skip two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageFragment target = this.target;
    // A repeat unbind throws, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPage = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvNext = null;
    target.ivIndicator = null;

    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
  }
}
