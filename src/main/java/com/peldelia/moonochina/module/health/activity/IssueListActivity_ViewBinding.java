/*
 * Connects IssueListActivity's view fields to layout views by id and sends clicks on the search
 * icon to onViewClicked. unbind clears those fields and the click listener and may run only once.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.brinoria.refresh.UIRefresh;

public class IssueListActivity_ViewBinding implements Unbinder {
  public IssueListActivity target;

  /**
   * The search view is not stored on the activity, so it is kept here for unbind to remove its
   * listener.
   */
  public View clickView;

  @UiThread
  public IssueListActivity_ViewBinding(final IssueListActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    target.tvMyQution = Utils.findRequiredViewAsType(source, R.id.tvMyQution, "field 'tvMyQution'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    clickView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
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
    IssueListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refresh = null;
    target.tvMyQution = null;
    target.ivBack = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
