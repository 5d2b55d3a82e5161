/*
 * Looks up five required views of NewFamilyActivity by id and assigns them to its fields; unbind
 * nulls them again and may run only once. None of these views get listeners, so unbind has nothing
 * else to release.
 */
package com.peldelia.moonochina.module.family.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.brinoria.refresh.UIRefresh;

public class NewFamilyActivity_ViewBinding implements Unbinder {
  public NewFamilyActivity target;

  @UiThread
  public NewFamilyActivity_ViewBinding(NewFamilyActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    target.mFriendsRv = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mFriendsRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFamilyActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mFriendsRv = null;
    target.refresh = null;
    target.footerView = null;
    target.tvCount = null;
  }
}
