/*
 * Connects RegisterAccountActivity's layout to its fields and its click handler. The constructor
 * assigns ten of the activity's fields from views under source. It attaches a forwarding click
 * listener to four views and keeps each of them in a field here. unbind clears those activity
 * fields and listeners and may be called only once. The agreement dialog's views are not bound
 * here; initView finds them itself.
 */
package com.peldelia.moonochina.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.PasswordCheckLayout;

/**
 * As an Unbinder, the owner can release every binding with a single unbind call.
 */
public class RegisterAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which relies on that null to reject a second call.
   */
  public RegisterAccountActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  public View view2131296394;

  public View view2131296885;

  public View view2131296606;

  public View view2131296777;

  /**
   * Runs on the main thread; a missing or wrongly typed id under source throws, so the layout must
   * provide all of them.
   */
  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_email_description, "field 'mEmailDescriptionTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mCountDownTv'", TextView.class);
    // The countdown icon is both a field and a click source: the activity hides it while counting
    // down, and tapping it sends a new code.
    view = Utils.findRequiredView(source, R.id.iv_count_down, "field 'mCountDownIv' and method 'onViewClicked'");
    target.mCountDownIv = Utils.castView(view, R.id.iv_count_down, "field 'mCountDownIv'", ImageView.class);
    view2131296394 = view;
    // Debouncing collapses rapid taps into one onViewClicked call; every listener forwards the
    // tapped view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    target.mCheckMinLength = Utils.findRequiredViewAsType(source, R.id.pcl_check_minlength, "field 'mCheckMinLength'", PasswordCheckLayout.class);
    // The sign-up view's enabled state is set by updateSignUpButton, so its listener fires only
    // for a valid form.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'mSignUpTv' and method 'onViewClicked'");
    target.mSignUpTv = Utils.castView(view, R.id.tv_sign_up, "field 'mSignUpTv'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The terms row gets no listener; the activity only animates it when sign-up is tapped without
    // agreement.
    target.llTermsOfService = Utils.findRequiredViewAsType(source, R.id.ll_terms_of_service, "field 'llTermsOfService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_service_click, "field 'ivServiceClick' and method 'onViewClicked'");
    target.ivServiceClick = Utils.castView(view, R.id.iv_service_click, "field 'ivServiceClick'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    // This view gets a listener but no field; onViewClicked casts the clicked view to ImageView to
    // swap its icon, so this id must stay an ImageView in the layout.
    view = Utils.findRequiredView(source, R.id.iv_see_password, "method 'onViewClicked'");
    view2131296777 = view;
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
    RegisterAccountActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailDescriptionTv = null;
    target.mCodeEt = null;
    target.mCountDownTv = null;
    target.mCountDownIv = null;
    target.mPasswordEt = null;
    target.mCheckMinLength = null;
    target.mSignUpTv = null;
    target.llTermsOfService = null;
    target.ivServiceClick = null;
    target.tvService = null;

    // Listeners are removed before the references are dropped, so the views do not keep anonymous
    // listeners that hold the activity.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
  }
}
