/*
 * Butterknife view binding for CollectionsActivity: the constructor looks up five views in the
 * given source view and stores them in the activity's public fields, and unbind clears those
 * fields again. findRequiredViewAsType fails at once if a view is absent or of the wrong type. A
 * second unbind throws because target is already null.
 */
package com.peldelia.moonochina.module.health.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class CollectionsActivity_ViewBinding implements Unbinder {
  public CollectionsActivity target;

  @UiThread
  public CollectionsActivity_ViewBinding(CollectionsActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mCollectionsView = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mCollectionsView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", UIRefresh.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'footerView'", RelativeLayout.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
  }

  /**
   * Clearing target first makes the binding single-use; the view fields are then nulled so the
   * activity no longer holds them.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigationBar = null;
    target.mCollectionsView = null;
    target.mRefreshView = null;
    target.footerView = null;
    target.tvCollectionNum = null;
  }
}
