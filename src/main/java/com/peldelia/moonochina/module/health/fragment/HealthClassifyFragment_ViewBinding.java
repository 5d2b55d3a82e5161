/*
 * Binds the list and refresh views of HealthClassifyFragment from its inflated layout and clears
 * them again on unbind. Each lookup fails when the id is missing or the view has another type.
 */
package com.peldelia.moonochina.module.health.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.brinoria.refresh.UIRefresh;

public class HealthClassifyFragment_ViewBinding implements Unbinder {
  public HealthClassifyFragment target;

  @UiThread
  public HealthClassifyFragment_ViewBinding(HealthClassifyFragment target, View source) {
    this.target = target;

    // The quoted field names only label the error raised when a required view cannot be found.
    target.mHealthKnowledgeListView = Utils.findRequiredViewAsType(source, R.id.m_health_knowledge_list_view, "field 'mHealthKnowledgeListView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", UIRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthClassifyFragment target = this.target;
    // Clearing target first makes only the first unbind succeed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHealthKnowledgeListView = null;
    target.refresh = null;
  }
}
