/*
 * Connects a MineFragment to its layout. The constructor looks up each required child of source,
 * stores it in a target field, and attaches debouncing click listeners to ten views that all
 * forward to target.onViewClicked. unbind reverses this by nulling the fragment's fields and
 * removing every listener, and it may run only once per binding object. The constructor must run
 * on the UI thread with a source view that contains every listed id.
 */
package com.peldelia.moonochina.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import com.peldelia.moonochina.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that to detect a second call.
   */
  public MineFragment target;

  /**
   * This field and the nine like it keep a clickable view only so that unbind can clear its
   * listener.
   */
  public View view2131296418;

  public View view2131296614;

  public View view2131296811;

  public View view2131296649;

  public View view2131296838;

  public View view2131296486;

  public View view2131296485;

  public View view2131296484;

  public View view2131296483;

  public View view2131297053;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class; the quoted text names the field in that message.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'mPhone'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_mine_age, "field 'mTvAge'", TextView.class);
    target.mTvTall = Utils.findRequiredViewAsType(source, R.id.tv_mine_height, "field 'mTvTall'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_mine_weight, "field 'mTvWeight'", TextView.class);
    target.mUnitView = Utils.findRequiredViewAsType(source, R.id.tv_mine_unit, "field 'mUnitView'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'mVersionView'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        // A view that is both a field and clickable is found once, cast for the field, and then
        // kept for listener removal. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.cv_device, "field 'mRootDeviceView' and method 'onViewClicked'");
        target.mRootDeviceView = Utils.castView(view, R.id.cv_device, "field 'mRootDeviceView'", CardView.class);
        view2131296418 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method with itself, so onViewClicked must tell them
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_mine_device_name, "field 'mDeviceName'", TextView.class);
    target.mSignal = Utils.findRequiredViewAsType(source, R.id.tv_mine_signal, "field 'mSignal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        // The remaining views are clickable only and get no fragment field.
        view = Utils.findRequiredView(source, R.id.rl_device, "method 'onViewClicked'");
        view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
        view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_unit, "method 'onViewClicked'");
        view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_guide, "method 'onViewClicked'");
        view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view2131297053 = view;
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
    MineFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the fragment.
    this.target = null;

    target.mUserAvatar = null;
    target.mName = null;
    target.mPhone = null;
    target.mTvAge = null;
    target.mTvTall = null;
    target.mTvWeight = null;
    target.mUnitView = null;
    target.mVersionView = null;
    target.ivGender = null;
    target.mRootDeviceView = null;
    target.mDeviceName = null;
    target.mSignal = null;
    target.ivSwitch = null;

    // Removing each listener breaks the reference from the view back to the fragment, which its
    // anonymous listener holds.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
