/*
 * Connects LoginActivity's public view fields to the views in its layout. It sends clicks on the
 * sign-in, forgot-password, code-request and visibility views to onViewClicked. The constructor
 * needs the inflated layout as source and runs on the UI thread. unbind reverses everything once,
 * and a second call throws.
 */
package com.peldelia.moonochina.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.peldelia.moonochina.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as released.
   */
  public LoginActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  public View signInView;

  public View forgotPasswordView;

  public View requestCodeView;

  public View visibilityView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent from the
    // layout or the view has the wrong type.
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tvAccountTip, "field 'tvAccountTip'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mPasswordEt'", EditText.class);
    // Clickable views are looked up as a plain View first, so the same reference fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'mSignInBtnTv' and method 'onViewClicked'");
    target.mSignInBtnTv = Utils.castView(view, R.id.tvSignIn, "field 'mSignInBtnTv'", TextView.class);
    signInView = view;
    // The debouncing listener suppresses clicks that arrive before the previous click has been
    // handled, and then forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'mForgotPwTv' and method 'onViewClicked'");
    target.mForgotPwTv = Utils.castView(view, R.id.tvForgotPassword, "field 'mForgotPwTv'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLoginType = Utils.findRequiredViewAsType(source, R.id.tabLoginType, "field 'tabLoginType'", TabLayout.class);
    target.cvVerificationCode = Utils.findRequiredViewAsType(source, R.id.cvVerificationCode, "field 'cvVerificationCode'", CardView.class);
    target.cvPassword = Utils.findRequiredViewAsType(source, R.id.cvPassword, "field 'cvPassword'", CardView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRequestCode, "field 'tvRequestCode' and method 'onViewClicked'");
    target.tvRequestCode = Utils.castView(view, R.id.tvRequestCode, "field 'tvRequestCode'", TextView.class);
    requestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    // The visibility icon has no field on the activity; onViewClicked gets it as its argument and
    // casts it to ImageView.
    view = Utils.findRequiredView(source, R.id.ivVisibility, "method 'onViewClicked'");
    visibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountTip = null;
    target.mPasswordEt = null;
    target.mSignInBtnTv = null;
    target.mForgotPwTv = null;
    target.tabLoginType = null;
    target.cvVerificationCode = null;
    target.cvPassword = null;
    target.tvCountDown = null;
    target.tvRequestCode = null;
    target.edtCode = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // closures.
    signInView.setOnClickListener(null);
    signInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    visibilityView.setOnClickListener(null);
    visibilityView = null;
  }
}
