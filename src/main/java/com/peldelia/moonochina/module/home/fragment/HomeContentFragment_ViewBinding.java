/*
 * Connects HomeContentFragment to its inflated layout. The constructor looks up each view by id in
 * the source view, checks its type, and stores it in a fragment field. It puts debouncing click
 * listeners on five views that forward to tabClick(View) or expandClick(), and keeps those five
 * views in its own fields. unbind then reverses every step exactly once: it clears the fragment
 * fields, detaches the listeners, and drops its own references. A second unbind throws.
 */
package com.peldelia.moonochina.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.MyBarChart;
import com.peldelia.moonochina.common.widget.MyLineChart;

/**
 * Binds HomeContentFragment's views; the three period tabs and share go to tabClick, the arrow to
 * expandClick.
 */
public class HomeContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as the sign that the bindings are
   * still live.
   */
  public HomeContentFragment target;

  /**
   * These five views are kept only so that unbind can remove their listeners. For the share view
   * this is the only reference, since the fragment has no field for it.
   */
  public View weekClickView;
  public View monthClickView;
  public View seasonClickView;
  public View expandClickView;
  public View shareClickView;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * and the quoted description names the field or method involved. A layout change that drops one
   * of these ids therefore fails when the fragment binds, not at the first use of the view.
   */
  @UiThread
  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the fragment field and
    // for the listener.
    View view;
    target.svParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'svParent'", NestedScrollView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", MyLineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", MyBarChart.class);
    // Looked up first as a plain View and cast afterwards, so the same object can get the listener
    // as well as fill tvTabWeek.
    view = Utils.findRequiredView(source, R.id.tv_tab_week, "field 'tvTabWeek' and method 'tabClick'");
    target.tvTabWeek = Utils.castView(view, R.id.tv_tab_week, "field 'tvTabWeek'", TextView.class);
    weekClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any of these views before the main thread's next post is dropped. For example, tapping
    // week and then month in the same frame runs tabClick only for week.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, which is how the single tabClick handler tells week, month,
        // season and share apart.
        target.tabClick(p0);
      }
    });
    // Same lookup, cast and listener pattern as for the week tab; only the id and the target field
    // differ.
    view = Utils.findRequiredView(source, R.id.tv_tab_month, "field 'tvTabMonth' and method 'tabClick'");
    target.tvTabMonth = Utils.castView(view, R.id.tv_tab_month, "field 'tvTabMonth'", TextView.class);
    monthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // The season tab is the third view routed to tabClick.
    view = Utils.findRequiredView(source, R.id.tv_tab_season, "field 'tvTabSeason' and method 'tabClick'");
    target.tvTabSeason = Utils.castView(view, R.id.tv_tab_season, "field 'tvTabSeason'", TextView.class);
    seasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // The plain findRequiredViewAsType calls fill fields that take no clicks, so their views are
    // not kept by the binding.
    target.tvPlusesPressure = Utils.findRequiredViewAsType(source, R.id.tv_pluses_pressure, "field 'tvPlusesPressure'", TextView.class);
    target.tvHypertension = Utils.findRequiredViewAsType(source, R.id.tv_hypertension, "field 'tvHypertension'", TextView.class);
    target.tvHypotension = Utils.findRequiredViewAsType(source, R.id.tv_hypotension, "field 'tvHypotension'", TextView.class);
    target.tvMeanPressure = Utils.findRequiredViewAsType(source, R.id.tv_mean_pressure, "field 'tvMeanPressure'", TextView.class);
    target.tvMeanPressureUnit = Utils.findRequiredViewAsType(source, R.id.tv_mean_pressure_unit, "field 'tvMeanPressureUnit'", TextView.class);
    target.tvPlusesPressureUnit = Utils.findRequiredViewAsType(source, R.id.tv_pluses_pressure_unit, "field 'tvPlusesPressureUnit'", TextView.class);
    target.tvBpUnit = Utils.findRequiredViewAsType(source, R.id.tv_bp_unit, "field 'tvBpUnit'", TextView.class);
    target.tvHypertensionUnit = Utils.findRequiredViewAsType(source, R.id.tv_hypertension_unit, "field 'tvHypertensionUnit'", TextView.class);
    target.tvHypotensionUnit = Utils.findRequiredViewAsType(source, R.id.tv_hypotension_unit, "field 'tvHypotensionUnit'", TextView.class);
    target.tvElevated = Utils.findRequiredViewAsType(source, R.id.tv_elevated, "field 'tvElevated'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.ivBgMore = Utils.findRequiredViewAsType(source, R.id.iv_bg_more, "field 'ivBgMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rlHrParent = Utils.findRequiredViewAsType(source, R.id.rl_hr_parent, "field 'rlHrParent'", RelativeLayout.class);
    // The expand arrow is the only view routed to expandClick, not tabClick.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'expandClick'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    expandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // expandClick takes no argument, so the tapped view p0 is not passed on.
        target.expandClick();
      }
    });
    target.tvStartTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_start_time_line, "field 'tvStartTimeLine'", TextView.class);
    target.tvEndTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_end_time_line, "field 'tvEndTimeLine'", TextView.class);
    target.ivBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'ivBgTop'", ImageView.class);
    target.tvStartTimeBar = Utils.findRequiredViewAsType(source, R.id.tv_start_time_bar, "field 'tvStartTimeBar'", TextView.class);
    target.tvEndTimeBar = Utils.findRequiredViewAsType(source, R.id.tv_end_time_bar, "field 'tvEndTimeBar'", TextView.class);
    target.ivBgOld = Utils.findRequiredViewAsType(source, R.id.iv_bg_old, "field 'ivBgOld'", ImageView.class);
    target.llWorldParent = Utils.findRequiredViewAsType(source, R.id.ll_world_parent, "field 'llWorldParent'", LinearLayout.class);
    target.viewChartLine = Utils.findRequiredViewAsType(source, R.id.view_chart_line, "field 'viewChartLine'", View.class);
    target.vHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'vHistory'", View.class);
    target.vHeart = Utils.findRequiredViewAsType(source, R.id.v_heart, "field 'vHeart'", View.class);
    target.tvChartNodata = Utils.findRequiredViewAsType(source, R.id.tv_chart_nodata, "field 'tvChartNodata'", TextView.class);
    target.tvSelectTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_select_time_line, "field 'tvSelectTimeLine'", TextView.class);
    target.tvBarNodata = Utils.findRequiredViewAsType(source, R.id.tv_bar_nodata, "field 'tvBarNodata'", TextView.class);
    target.tvSelectTimeBar = Utils.findRequiredViewAsType(source, R.id.tv_select_time_bar, "field 'tvSelectTimeBar'", TextView.class);
    // The description mentions only the method, because share fills no fragment field and is
    // looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'tabClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Share clicks also reach tabClick, so tabClick has to handle the tv_share id as well as
        // the three period tabs.
        target.tabClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, because CallSuper requires it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // Makes a second unbind fail loudly instead of quietly clearing fields that may by then belong
    // to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the binding already counts as released while the rest
    // of the method runs.
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the released layout, so
    // they are not held for as long as the fragment object lives.
    target.svParent = null;
    target.lineChart = null;
    target.barChart = null;
    target.tvTabWeek = null;
    target.tvTabMonth = null;
    target.tvTabSeason = null;
    target.tvPlusesPressure = null;
    target.tvHypertension = null;
    target.tvHypotension = null;
    target.tvMeanPressure = null;
    target.tvMeanPressureUnit = null;
    target.tvPlusesPressureUnit = null;
    target.tvBpUnit = null;
    target.tvHypertensionUnit = null;
    target.tvHypotensionUnit = null;
    target.tvElevated = null;
    target.tvNormal = null;
    target.ivBgMore = null;
    target.llMore = null;
    target.rlHrParent = null;
    target.ivExpand = null;
    target.tvStartTimeLine = null;
    target.tvEndTimeLine = null;
    target.ivBgTop = null;
    target.tvStartTimeBar = null;
    target.tvEndTimeBar = null;
    target.ivBgOld = null;
    target.llWorldParent = null;
    target.viewChartLine = null;
    target.vHistory = null;
    target.vHeart = null;
    target.tvChartNodata = null;
    target.tvSelectTimeLine = null;
    target.tvBarNodata = null;
    target.tvSelectTimeBar = null;

    // Removing each listener also drops the reference to the fragment that the listener captured,
    // so a view that outlives the binding no longer calls into it.
    weekClickView.setOnClickListener(null);
    weekClickView = null;
    monthClickView.setOnClickListener(null);
    monthClickView = null;
    seasonClickView.setOnClickListener(null);
    seasonClickView = null;
    expandClickView.setOnClickListener(null);
    expandClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
