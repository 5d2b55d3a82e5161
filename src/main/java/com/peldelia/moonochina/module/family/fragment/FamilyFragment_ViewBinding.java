package com.peldelia.moonochina.module.family.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import b.c.c_2;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.brinoria.refresh.UIRefresh;

public class FamilyFragment_ViewBinding implements Unbinder {
  public FamilyFragment target;

  @UiThread
  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    target.rvFamily = c_2.b(source, R.id.rv_family, "field 'rvFamily'", RecyclerView.class);
    target.refresh = c_2.b(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
    target.ivSearchUser = c_2.b(source, R.id.iv_search_user, "field 'ivSearchUser'", ImageView.class);
    target.ivUserAdd = c_2.b(source, R.id.iv_user_add, "field 'ivUserAdd'", ImageView.class);
    target.vDot = c_2.a(source, R.id.v_dot, "field 'vDot'");
    target.progressBar = c_2.b(source, R.id.pb_load, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void a() {
    FamilyFragment target = this.target;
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
