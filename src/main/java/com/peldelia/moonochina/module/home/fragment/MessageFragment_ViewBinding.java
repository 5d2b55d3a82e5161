/*
 * Looks up the list, the refresh view and the container of a MessageFragment layout by id, stores
 * them in the fragment's fields, and clears those fields on unbind.
 */
package com.peldelia.moonochina.module.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.brinoria.refresh.UIRefresh;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is of another type.
    target.rlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'rlvMessage'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", UIRefresh.class);
    target.rlayMessage = Utils.findRequiredViewAsType(source, R.id.rlay_message, "field 'rlayMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvMessage = null;
    target.refreshView = null;
    target.rlayMessage = null;
  }
}
