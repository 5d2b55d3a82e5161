/*
 * ButterKnife binding for ForgotPasswordActivity. The constructor fills seven view fields from
 * source and sends clicks on the countdown icon, the submit button and the password-visibility
 * icon to onViewClicked, which tells them apart by id. unbind clears those fields and detaches the
 * three listeners, and it may run only once.
 */
package com.peldelia.moonochina.module.login.activity;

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
import com.peldelia.moonochina.common.widget.PasswordCheckLayout;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  public ForgotPasswordActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  public View countDownIconView;
  public View submitView;
  /**
   * Holds the iv_see_password view, which has no field in the activity, so this reference is how
   * unbind reaches it.
   */
  public View backView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEmailDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_email_description, "field 'mEmailDescriptionTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    // findRequiredView and castView are separate steps so the same view serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_count_down, "field 'mCountDownIv' and method 'onViewClicked'");
    target.mCountDownIv = Utils.castView(view, R.id.img_count_down, "field 'mCountDownIv'", ImageView.class);
    countDownIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mCountDownTv'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    target.mCheckMinLength = Utils.findRequiredViewAsType(source, R.id.check_min_length, "field 'mCheckMinLength'", PasswordCheckLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.btn_submit, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity casts this view to ImageView when toggling the password icon, so the layout
    // must use an ImageView for this id.
    view = Utils.findRequiredView(source, R.id.iv_see_password, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailDescriptionTv = null;
    target.mCodeEt = null;
    target.mCountDownIv = null;
    target.mCountDownTv = null;
    target.mPasswordEt = null;
    target.mCheckMinLength = null;
    target.mSubmitTv = null;

    countDownIconView.setOnClickListener(null);
    countDownIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
