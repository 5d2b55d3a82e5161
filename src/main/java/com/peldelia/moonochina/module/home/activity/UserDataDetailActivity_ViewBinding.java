/*
 * Looks up views in an activity layout by id and stores them in fields of UserDataDetailActivity,
 * then wires six clickable views to that activity's onViewClicked. The constructor does all
 * binding at once, and unbind later undoes it by clearing the activity's view fields and removing
 * the six click listeners. The binding holds the activity in target and the six clickable views in
 * its own fields. unbind needs both to still be set, so it can run only once per constructed
 * binding.
 */
package com.peldelia.moonochina.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class UserDataDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  public UserDataDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on it. clickViewOne through clickViewSix are,
   * in order, the mood-good, record-without, record-with, mood-normal, mood-nogood and delete
   * views.
   */
  public View clickViewOne;
  public View clickViewTwo;

  public View clickViewThree;

  public View clickViewFour;

  public View clickViewFive;

  public View clickViewSix;

  /**
   * Must run on the UI thread. Each lookup throws if source has no view with that id, or if the
   * view is not of the given class. The layout must therefore contain all fifteen typed views and
   * all six clickable ones, and the quoted text names the field or method in that error.
   */
  @UiThread
  public UserDataDetailActivity_ViewBinding(UserDataDetailActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.nb, "field 'navigationBar'", NavigationBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.ivMoodGood = Utils.findRequiredViewAsType(source, R.id.iv_mood_good, "field 'ivMoodGood'", ImageView.class);
    target.ivMoodNormal = Utils.findRequiredViewAsType(source, R.id.iv_mood_normal, "field 'ivMoodNormal'", ImageView.class);
    target.ivMoodNogood = Utils.findRequiredViewAsType(source, R.id.iv_mood_nogood, "field 'ivMoodNogood'", ImageView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tvBad'", TextView.class);
    target.ivRecordWith = Utils.findRequiredViewAsType(source, R.id.iv_record_with, "field 'ivRecordWith'", ImageView.class);
    target.ivRecordWithout = Utils.findRequiredViewAsType(source, R.id.iv_record_without, "field 'ivRecordWithout'", ImageView.class);
    target.llBottomParent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_parent, "field 'llBottomParent'", LinearLayout.class);
    // mBPUnit is bound to the view whose id is tv_unit, so here the field name and the id differ.
    target.mBPUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mBPUnit'", TextView.class);
    target.tvInterpretation = Utils.findRequiredViewAsType(source, R.id.tv_interpretation, "field 'tvInterpretation'", TextView.class);
    // One local is reused for all six clickable views. Each value is copied into its clickView
    // field before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_mood_good_parent, "method 'onViewClicked'");
    clickViewOne = view;
    // Every listener passes the clicked view to the same target.onViewClicked, so that view is the
    // only thing that tells the six apart. The debouncing base class drops a repeat click that
    // arrives too soon after one it just handled. The listener holds the activity passed to the
    // constructor rather than the target field, which is why unbind must remove each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_without_parent, "method 'onViewClicked'");
    clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_with_parent, "method 'onViewClicked'");
    clickViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mood_normal_parent, "method 'onViewClicked'");
    clickViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mood_nogood_parent, "method 'onViewClicked'");
    clickViewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    clickViewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call cleared target. A subclass
   * that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDataDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so that any later call stops at the null check above.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.navigationBar = null;
    target.tvState = null;
    target.tvBloodPressure = null;
    target.tvHeartRate = null;
    target.ivMoodGood = null;
    target.ivMoodNormal = null;
    target.ivMoodNogood = null;
    target.tvGood = null;
    target.tvNormal = null;
    target.tvBad = null;
    target.ivRecordWith = null;
    target.ivRecordWithout = null;
    target.llBottomParent = null;
    target.mBPUnit = null;
    target.tvInterpretation = null;

    // Removing each listener drops the anonymous object that refers to the activity. The binding
    // then forgets the view itself.
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    clickViewTwo.setOnClickListener(null);
    clickViewTwo = null;
    clickViewThree.setOnClickListener(null);
    clickViewThree = null;
    clickViewFour.setOnClickListener(null);
    clickViewFour = null;
    clickViewFive.setOnClickListener(null);
    clickViewFive = null;
    clickViewSix.setOnClickListener(null);
    clickViewSix = null;
  }
}
