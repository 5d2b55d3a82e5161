/*
 * Connects FamilyInfoActivity's bound fields to views in the inflated layout and routes clicks on
 * iv_switch, iv_alias_edit and iv_alias_delete to its onViewClicked. The constructor fills every
 * field and keeps the three clickable views so that unbind can detach their listeners. unbind then
 * nulls the fields and works only once.
 */
package com.peldelia.moonochina.module.family.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  public FamilyInfoActivity target;

  public View switchClickView;
  public View aliasEditClickView;
  /**
   * Holds the iv_alias_delete view, whose listener unbind removes.
   */
  public View backClickView;

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the layout lacks the id, and the error message names the
    // field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // A single lookup of iv_switch serves both as the ivSwitch field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    switchClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'etAlias'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_alias_edit, "field 'ivAliasEdit' and method 'onViewClicked'");
    target.ivAliasEdit = Utils.castView(view, R.id.iv_alias_edit, "field 'ivAliasEdit'", ImageView.class);
    aliasEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_alias_delete has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_alias_delete, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivGender = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvHint = null;
    target.ivSwitch = null;
    target.etAlias = null;
    target.ivAliasEdit = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity through these views.
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    aliasEditClickView.setOnClickListener(null);
    aliasEditClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
