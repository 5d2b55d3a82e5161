/*
 * Connects RegisterSimpleInfoFragment to its layout. The constructor looks up the required views,
 * assigns the fragment's view fields and sends clicks on the portrait and the birthday row to
 * onViewClicked. unbind reverses all of this.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class RegisterSimpleInfoFragment_ViewBinding implements Unbinder {
  public RegisterSimpleInfoFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  public View view7f080174;

  public View view7f080067;

  @UiThread
  public RegisterSimpleInfoFragment_ViewBinding(final RegisterSimpleInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // The portrait view is both stored in a field and given a click handler, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortraitIv' and method 'onViewClicked'");
    target.mPortraitIv = Utils.castView(view, R.id.portrait, "field 'mPortraitIv'", ImageView.class);
    view7f080174 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open the gallery
    // or the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mName'", EditText.class);
    target.mBirthdayView = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthdayView'", TextView.class);
    target.mSexRGView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexRGView'", RadioGroup.class);
    // The birthday row is only given a click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onViewClicked'");
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSimpleInfoFragment target = this.target;
    // A second unbind throws, because `target` was cleared to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortraitIv = null;
    target.mName = null;
    target.mBirthdayView = null;
    target.mSexRGView = null;

    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
  }
}
