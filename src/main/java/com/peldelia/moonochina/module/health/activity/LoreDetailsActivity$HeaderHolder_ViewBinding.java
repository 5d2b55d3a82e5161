/*
 * Finds each view of the comment-list header inside a given root view and stores it in the
 * matching field of a LoreDetailsActivity.HeaderHolder, then clears those fields again in unbind.
 * The constructor must run before any holder field is read. Utils.findRequiredViewAsType throws if
 * an id is absent or its view has another type, and the quoted field name goes into the error
 * message. unbind works only once: it nulls the target reference first, so a second call sees a
 * null target and throws IllegalStateException.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

/**
 * sort header 头布局上的控件
 */
public class LoreDetailsActivity$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public LoreDetailsActivity.HeaderHolder target;

  @UiThread
  public LoreDetailsActivity$HeaderHolder_ViewBinding(LoreDetailsActivity.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivSortTime = Utils.findRequiredViewAsType(source, R.id.iv_sort_time, "field 'ivSortTime'", ImageView.class);
    target.ivSortPopularity = Utils.findRequiredViewAsType(source, R.id.iv_sort_popularity, "field 'ivSortPopularity'", ImageView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoreDetailsActivity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCollectNum = null;
    target.tvShareNum = null;
    target.tvCommentNum = null;
    target.ivSortTime = null;
    target.ivSortPopularity = null;
    target.llNodata = null;
    target.tvContent = null;
    target.flParent = null;
  }
}
