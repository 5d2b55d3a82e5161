/*
 * Binds the activity's navigation bar, comment list and refresh container by id, and routes clicks
 * on the comment entry view to onViewClicked, which opens the input dialog. These fields must be
 * set before initView uses them. unbind reverses all of this: it clears the three fields, removes
 * the click listener and drops the held view, and it may run only once.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class IssueDetailsActivity_ViewBinding implements Unbinder {
  public IssueDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View commentView;

  @UiThread
  public IssueDetailsActivity_ViewBinding(final IssueDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navigationBar'", NavigationBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    commentView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens one input
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.rvComment = null;
    target.refresh = null;

    commentView.setOnClickListener(null);
    commentView = null;
  }
}
