/*
 * Binds the six header views of IssueDetailsActivity.HeaderHolder from an inflated header layout
 * and clears them again on unbind. ButterKnife.bind in the HeaderHolder constructor creates it, so
 * these fields are set before that constructor attaches its sort click listeners.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class IssueDetailsActivity$HeaderHolder_ViewBinding implements Unbinder {
  public IssueDetailsActivity.HeaderHolder target;

  @UiThread
  public IssueDetailsActivity$HeaderHolder_ViewBinding(IssueDetailsActivity.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class, so the header layout must hold all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvSortTime = Utils.findRequiredViewAsType(source, R.id.tv_sort_time, "field 'tvSortTime'", ImageView.class);
    target.tvSortPopularity = Utils.findRequiredViewAsType(source, R.id.tv_sort_popularity, "field 'tvSortPopularity'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueDetailsActivity.HeaderHolder target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity-side fields are nulled; the views themselves are left untouched.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.tvSortTime = null;
    target.tvSortPopularity = null;
    target.llNodata = null;
  }
}
