/*
 * Wires the AddFamilyActivity layout into its fields: the search box, both lists and the clear
 * icon. It also attaches click handlers to the clear icon and the back arrow; both call the
 * activity's onClick, which tells them apart by view id. Those two views are kept here so unbind
 * can detach their listeners after nulling every field, and unbind works only once.
 */
package com.peldelia.moonochina.module.family.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class AddFamilyActivity_ViewBinding implements Unbinder {
  public AddFamilyActivity target;

  public View clearButton;

  public View backButton;

  @UiThread
  public AddFamilyActivity_ViewBinding(AddFamilyActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", EditText.class);
    target.mFamilyUserListView = Utils.findRequiredViewAsType(source, R.id.rv_family_user, "field 'mFamilyUserListView'", RecyclerView.class);
    target.mEmailListView = Utils.findRequiredViewAsType(source, R.id.rv_email, "field 'mEmailListView'", RecyclerView.class);
    View view;
    // One lookup of the clear icon serves both as the mEmailClearView field and as a click source,
    // so the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_email_clear, "field 'mEmailClearView' and method 'onClick'");
    target.mEmailClearView = Utils.castView(view, R.id.iv_email_clear, "field 'mEmailClearView'", ImageView.class);
    clearButton = view;
    // The debouncing listener drops repeat clicks arriving in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mFamilyUserListView = null;
    target.mEmailListView = null;
    target.mEmailClearView = null;

    // Detaching the listeners stops these views calling into an activity whose fields are now
    // null.
    clearButton.setOnClickListener(null);
    clearButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
