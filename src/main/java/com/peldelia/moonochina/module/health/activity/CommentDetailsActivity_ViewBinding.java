/*
 * Butterknife binding for CommentDetailsActivity: it stores four views from the source layout in
 * the activity's fields and makes a tap on ll_root call onViewClicked. The ll_root view is kept in
 * viewClickedButton so unbind can detach that listener. Missing or mistyped views fail in the
 * constructor, and a second unbind throws.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  public CommentDetailsActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  public View viewClickedButton;

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    viewClickedButton = view;
    // DebouncingOnClickListener ignores taps that follow too closely on the previous one, so a
    // quick double tap opens the input dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigationBar = null;
    target.rvComment = null;
    target.refresh = null;
    target.tvCommentText = null;

    // The listener is removed before the reference is dropped, so the root view stops calling into
    // the activity.
    viewClickedButton.setOnClickListener(null);
    viewClickedButton = null;
  }
}
