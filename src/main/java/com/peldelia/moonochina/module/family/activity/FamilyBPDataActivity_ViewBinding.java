/*
 * Wires seventeen views of the FamilyBPDataActivity layout into the activity's fields by id and
 * type, and routes taps on the back arrow to onViewClicked. Each lookup names its field in the
 * message, so a missing or wrongly typed view fails with that name. The back arrow is not stored
 * on the activity; it is kept here as backButton only so unbind can detach its listener. unbind
 * nulls the activity reference, every bound field and the listener, and a second call throws.
 */
package com.peldelia.moonochina.module.family.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.MyBarChart;
import com.peldelia.moonochina.common.widget.MyLineChart;
import com.peldelia.moonochina.module.home.widget.BloodPressuresStatisticsView;

public class FamilyBPDataActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a repeated unbind is detected.
   */
  public FamilyBPDataActivity target;

  public View backButton;

  @UiThread
  public FamilyBPDataActivity_ViewBinding(FamilyBPDataActivity target, View source) {
    this.target = target;

    // The requested classes must match the layout's views; MyLineChart and MyBarChart are the
    // chart widgets that initView configures.
    target.rbUser1 = Utils.findRequiredViewAsType(source, R.id.rb_user_1, "field 'rbUser1'", RadioButton.class);
    target.rbUser2 = Utils.findRequiredViewAsType(source, R.id.rb_user_2, "field 'rbUser2'", RadioButton.class);
    target.rgUserSwitchRoot = Utils.findRequiredViewAsType(source, R.id.rgp_user_switch_root, "field 'rgUserSwitchRoot'", RadioGroup.class);
    target.vBloodPressureStatistics = Utils.findRequiredViewAsType(source, R.id.vBloodPressureStatistics, "field 'vBloodPressureStatistics'", BloodPressuresStatisticsView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
    target.tvChartNodata = Utils.findRequiredViewAsType(source, R.id.tv_chart_nodata, "field 'tvChartNodata'", TextView.class);
    target.tvStartTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_start_time_line, "field 'tvStartTimeLine'", TextView.class);
    target.tvEndTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_end_time_line, "field 'tvEndTimeLine'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", MyBarChart.class);
    target.tvBarNodata = Utils.findRequiredViewAsType(source, R.id.tv_bar_nodata, "field 'tvBarNodata'", TextView.class);
    target.tvStartTimeBar = Utils.findRequiredViewAsType(source, R.id.tv_start_time_bar, "field 'tvStartTimeBar'", TextView.class);
    target.tvEndTimeBar = Utils.findRequiredViewAsType(source, R.id.tv_end_time_bar, "field 'tvEndTimeBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSelectTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_select_time_line, "field 'tvSelectTimeLine'", TextView.class);
    target.tvSelectTimeBar = Utils.findRequiredViewAsType(source, R.id.tv_select_time_bar, "field 'tvSelectTimeBar'", TextView.class);
    target.tvBpUnit = Utils.findRequiredViewAsType(source, R.id.tv_bp_unit, "field 'tvBpUnit'", TextView.class);
    target.rlayWHO = Utils.findRequiredViewAsType(source, R.id.rlayWHO, "field 'rlayWHO'", RelativeLayout.class);
    View view;
    // The message names only the method, because no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    backButton = view;
    // Debounced so that quick repeated taps don't call onViewClicked, and so finish, several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyBPDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call throws instead of nulling the fields
    // a second time.
    this.target = null;

    target.rbUser1 = null;
    target.rbUser2 = null;
    target.rgUserSwitchRoot = null;
    target.vBloodPressureStatistics = null;
    target.lineChart = null;
    target.tvChartNodata = null;
    target.tvStartTimeLine = null;
    target.tvEndTimeLine = null;
    target.barChart = null;
    target.tvBarNodata = null;
    target.tvStartTimeBar = null;
    target.tvEndTimeBar = null;
    target.tvTitle = null;
    target.tvSelectTimeLine = null;
    target.tvSelectTimeBar = null;
    target.tvBpUnit = null;
    target.rlayWHO = null;

    // The listener captures target, so detaching it means a late click can no longer reach the
    // activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
