/*
 * Looks up the fragment's six views by id inside a given root view, stores them in the fragment's
 * public fields, and clears them again on unbind. The constructor must run before
 * FamilyFragment.initViews, which uses these fields, and unbind may run only once.
 */
package com.peldelia.moonochina.module.family.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.brinoria.refresh.UIRefresh;

public class FamilyFragment_ViewBinding implements Unbinder {
  public FamilyFragment target;

  @UiThread
  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.rvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rvFamily'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    target.ivSearchUser = Utils.findRequiredViewAsType(source, R.id.iv_search_user, "field 'ivSearchUser'", ImageView.class);
    target.ivUserAdd = Utils.findRequiredViewAsType(source, R.id.iv_user_add, "field 'ivUserAdd'", ImageView.class);
    // vDot is only used as a plain View, so no type is checked.
    target.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FamilyFragment target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamily = null;
    target.refresh = null;
    target.ivSearchUser = null;
    target.ivUserAdd = null;
    target.vDot = null;
    target.progressBar = null;
  }
}
