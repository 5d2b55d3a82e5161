/*
 * Binds LoginAsRegisterStartActivity's views to its fields and routes their clicks back to it. The
 * constructor finds each view under source by id, casts it to the field's type and assigns it to
 * target. Five of the views also get a click listener that forwards to target.onViewClicked, and
 * this object keeps those five in its own fields. unbind undoes both steps and may be called only
 * once, after the constructor.
 */
package com.peldelia.moonochina.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.login.widget.advertising.IndicatorView;

/**
 * As an Unbinder, the owner can later drop every view reference and click listener with a single
 * unbind call.
 */
public class LoginAsRegisterStartActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that null to detect a
   * second call.
   */
  public LoginAsRegisterStartActivity target;

  /**
   * Keeps the tv_continue view only so that unbind can remove its click listener.
   */
  public View view2131296391;

  /**
   * Keeps the iv_facebook view only so that unbind can remove its click listener.
   */
  public View view2131296471;

  /**
   * Keeps the iv_google view only so that unbind can remove its click listener.
   */
  public View view2131296505;

  /**
   * Keeps the iv_email_clear view only so that unbind can remove its click listener.
   */
  public View view2131296578;

  /**
   * Keeps the iv_twitter view only so that unbind can remove its click listener.
   */
  public View view2131297108;

  /**
   * Runs on the main thread. The find and cast helpers throw when an id is missing under source or
   * the view has another type, so the layout must contain every id used here with a matching
   * widget type.
   */
  @UiThread
  public LoginAsRegisterStartActivity_ViewBinding(final LoginAsRegisterStartActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIkonWallRv = Utils.findRequiredViewAsType(source, R.id.rv_ikon_wall, "field 'mIkonWallRv'", RecyclerView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorView.class);
    target.mTripartiteIconIv = Utils.findRequiredViewAsType(source, R.id.tv_tripartite_icon, "field 'mTripartiteIconIv'", ImageView.class);
    // The lookup and the cast are separate steps because the same view feeds both a field and a
    // click listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'mFacebookIv' and method 'onViewClicked'");
    target.mFacebookIv = Utils.castView(view, R.id.iv_facebook, "field 'mFacebookIv'", ImageView.class);
    view2131296471 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // re-enabled on the main thread, so rapid taps collapse into one onViewClicked call with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "field 'mGoogleIv' and method 'onViewClicked'");
    target.mGoogleIv = Utils.castView(view, R.id.iv_google, "field 'mGoogleIv'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'mTwitterIv' and method 'onViewClicked'");
    target.mTwitterIv = Utils.castView(view, R.id.iv_twitter, "field 'mTwitterIv'", ImageView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field is bound without any listener; its input is left to the activity.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_email_clear, "field 'ivEmailClear' and method 'onViewClicked'");
    target.ivEmailClear = Utils.castView(view, R.id.iv_email_clear, "field 'ivEmailClear'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mContinueBtnView' and method 'onViewClicked'");
    target.mContinueBtnView = Utils.castView(view, R.id.tv_continue, "field 'mContinueBtnView'", TextView.class);
    view2131296391 = view;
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
    LoginAsRegisterStartActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the views from staying reachable through the activity after unbind.
    target.mIkonWallRv = null;
    target.mIndicatorView = null;
    target.mTripartiteIconIv = null;
    target.mFacebookIv = null;
    target.mGoogleIv = null;
    target.mTwitterIv = null;
    target.mPhoneEt = null;
    target.ivEmailClear = null;
    target.mContinueBtnView = null;

    // Listeners are removed before the references are dropped, otherwise the views would keep
    // anonymous listeners that hold target.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
