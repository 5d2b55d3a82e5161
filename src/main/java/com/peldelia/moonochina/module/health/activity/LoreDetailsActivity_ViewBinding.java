/*
 * Binds the activity's navigation bar, comment list, bottom comment bar and refresh layout to its
 * fields from a root view. Clicks on the bottom comment bar go to
 * LoreDetailsActivity.onViewClicked through a debouncing listener. unbind clears those fields and
 * removes the listener. A second unbind throws IllegalStateException because the first one nulls
 * the target.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class LoreDetailsActivity_ViewBinding implements Unbinder {
  public LoreDetailsActivity target;

  public View bottomCommentView;

  @UiThread
  public LoreDetailsActivity_ViewBinding(final LoreDetailsActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // The view is looked up once as a plain View, so the same instance is cast into the field and
    // also kept in bottomCommentView, where unbind removes its listener.
    View view = Utils.findRequiredView(source, R.id.rl_bottom_comment, "field 'rlBottomComment' and method 'onViewClicked'");
    target.rlBottomComment = Utils.castView(view, R.id.rl_bottom_comment, "field 'rlBottomComment'", RelativeLayout.class);
    bottomCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoreDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.rvComment = null;
    target.rlBottomComment = null;
    target.refresh = null;

    bottomCommentView.setOnClickListener(null);
    bottomCommentView = null;
  }
}
