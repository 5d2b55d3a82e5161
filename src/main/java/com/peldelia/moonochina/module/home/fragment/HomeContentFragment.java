/*
 * Shows a home screen of blood pressure readings: a line chart of systolic and diastolic values, a
 * bar chart of heart rate, date-range labels and a block of summary statistics. The presenter
 * built in createPresenter is asked for data in initView and refreshData, and returns it through
 * showMeasureData and showTempStatistics, which cache it in measureData and tempStatistics. Those
 * caches let updateUnit, run on the main thread for the UPDATE_MEASURE_UNIT event, redraw
 * everything in the newly chosen unit without a new request. tabClick switches timeType between
 * week, month and quarter, zooms both charts and starts a fresh statistics load. The scroll and
 * expand methods fade header views, swap the arrow animation and forward expand taps to an
 * ExpandListener.
 */
package com.peldelia.moonochina.module.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.share.PreviewDialog;
import app.kit.core.common.widget.constant.Constants;
import app.home.callback.TimeBarSelectListener;
import app.home.callback.TimeLineSelectListener;
import app.home.presenter.HomeContentPresenter;
import app.home.presenter.HomeContentPresenterImpl;
import app.home.presenter.HomeContentCallback;
import app.home.presenter.TempStatisticsCallback;
import app.home.view.HomeContentView;
import app.prefs.AppPrefs;
import app.helper.CommonUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.widget.MyBarChart;
import com.peldelia.moonochina.common.widget.MyLineChart;
import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.bean.MarkerBean;
import com.peldelia.moonochina.module.home.bean.MeasureDataBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.peldelia.moonochina.module.home.model.HomeContentModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeContentFragment extends BaseFragment<HomeContentPresenter> implements HomeContentView {

    public NestedScrollView svParent;
    public MyLineChart lineChart;
    public MyBarChart barChart;
    public TextView tvTabWeek;
    public TextView tvTabMonth;
    public TextView tvTabSeason;
    public TextView tvPlusesPressure;
    public TextView tvHypertension;
    public TextView tvHypotension;
    public TextView tvMeanPressure;
    public TextView tvMeanPressureUnit;
    public TextView tvPlusesPressureUnit;
    public TextView tvBpUnit;
    public TextView tvHypertensionUnit;
    public TextView tvHypotensionUnit;
    public TextView tvElevated;
    public TextView tvNormal;
    public ImageView ivBgMore;
    public LinearLayout llMore;
    public RelativeLayout rlHrParent;
    public ImageView ivExpand;
    public TextView tvStartTimeLine;
    public TextView tvEndTimeLine;
    public ImageView ivBgTop;
    public TextView tvStartTimeBar;
    public TextView tvEndTimeBar;
    public ImageView ivBgOld;
    public LinearLayout llWorldParent;
    public View viewChartLine;
    public View vHistory;
    public View vHeart;
    public TextView tvChartNodata;
    public TextView tvSelectTimeLine;
    public TextView tvBarNodata;
    public TextView tvSelectTimeBar;

    /**
     * Besides tracking the selected tab, this picks the fallback start date in showMeasureData
     * when no readings arrive, and tabClick returns early when the tapped tab already matches it.
     */
    public int timeType = 1; //1-周，2-月，3-季
    /**
     * Starts as an empty list rather than null, so tabClick can read its size before any data
     * arrives; showMeasureData replaces it with the list it receives.
     */
    public List<MeasureDataBean> measureData = new ArrayList<>();

    public int selectedLineIndex = -1;
    public int selectedBarIndex = -1;

    /**
     * Reset to null when a null result arrives, so a later unit change keeps the placeholders
     * instead of redrawing stale numbers.
     */
    public TempStatisticsBean tempStatistics; // 缓存最近一次统计数据

    /**
     * Built on the first share tap and reused for later taps.
     */
    public PreviewDialog previewDialog;

    public ExpandListener expandListener; // 展开状态回调
    /**
     * Kept so onDestroyView can stop it; updateExpandIcon replaces it each time the arrow drawable
     * changes.
     */
    public AnimationDrawable expandAnimation; // 展开动画

    // 设置展开状态监听
    public void setExpandListener(ExpandListener listener) {
        // Only one listener is held, so a later call replaces the earlier one, and expandClick
        // does nothing while it is null.
        this.expandListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_content;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initView assigned the animation; clearing
        // the field lets a rebuilt view start a new one.
        super.onDestroyView();
        if (expandAnimation != null) {
            // 停止动画播放
            expandAnimation.stop();
            expandAnimation = null;
        }
    }

    @Override
    public void initView() {
        // Empty no-data text hides the chart library's own message; tvChartNodata and tvBarNodata
        // take that role in showMeasureData.
        lineChart.setNoDataText("");
        barChart.setNoDataText("");
        //曲线点击
        lineChart.setOnChartValueSelectedListener(new TimeLineSelectListener(this));
        //柱状图点击
        barChart.setOnChartValueSelectedListener(new TimeBarSelectListener(this));
        // Charts, listeners and the unit label are set up before the presenter is asked for data,
        // so showMeasureData and showTempStatistics find the views ready.
        tvBpUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        // 获取展开按钮的动画
        expandAnimation = (AnimationDrawable) ivExpand.getDrawable();
        // 开始动画
        expandAnimation.start();
        // The same pair of requests is repeated by refreshData.
        presenter.loadMeasureData(3);
        presenter.loadTempStatistics();
        ivBgTop.setOnClickListener(this::onViewClicked);
        vHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看用户历史数据页面
                UserDataActivity.start(getActivity());
            }
        });
        vHeart.setOnClickListener(v -> {
            //查看用户历史数据页面
            UserDataActivity.start(getActivity());
        });
    }

    /**
     * Opens the history screen only when the clicked view's id is v_heart or view_history; clicks
     * from any other view do nothing.
     */
    public void onViewClicked(View view) {
        //查看用户历史数据页面
        if (view.getId() == R.id.v_heart || view.getId() == R.id.view_history) {
            UserDataActivity.start(getActivity());
        }
    }


    /**
     * The string payload is ignored; the event only signals that the stored unit changed, and
     * redrawing from the caches switches values between mmHg and kPa.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "UPDATE_MEASURE_UNIT")
    private void updateUnit(String s) {
        tvBpUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        //单位改变，重新处理对应的显示
        if (measureData != null) {
            renderCharts(measureData);
        }
        if (tempStatistics != null) {
            showTempStatistics(tempStatistics);
        }
    }

    /**
     * Each tab returns early if already selected, so repeated taps cause no reload. Both charts
     * are zoomed with the current point count and 7, 14 or 21 for week, month or quarter. Week
     * reloads through the presenter, while month and quarter call the model directly.
     */
    public void tabClick(View view) {
        switch (view.getId()) {
            //周数据
            case R.id.tv_tab_week:
                if (timeType == 1) return;
                timeType = 1;
                tvTabWeek.setBackgroundResource(R.drawable.shape_home_tab_bg);
                tvTabMonth.setBackgroundResource(0);
                tvTabSeason.setBackgroundResource(0);
                CommonUtils.zoomChart(lineChart, measureData.size(), 7);
                CommonUtils.zoomChart(barChart, measureData.size(), 7);
                presenter.loadTempStatistics();
                break;
            //月数据
            case R.id.tv_tab_month: {
                if (timeType == 2) return;
                timeType = 2;
                tvTabWeek.setBackgroundResource(0);
                tvTabMonth.setBackgroundResource(R.drawable.shape_home_tab_bg);
                tvTabSeason.setBackgroundResource(0);
                CommonUtils.zoomChart(lineChart, measureData.size(), 14);
                CommonUtils.zoomChart(barChart, measureData.size(), 14);
                // The cast relies on presenter being the HomeContentPresenterImpl built by
                // createPresenter; loading is shown only while a view is attached, and the request
                // is skipped when the model is null.
                HomeContentPresenterImpl presenterImpl = (HomeContentPresenterImpl) presenter;
                if (presenterImpl.isViewAttached()) {
                    presenterImpl.getView().showLoading();
                }
                HomeContentModel model = presenterImpl.model;
                if (model != null) {
                    model.loadMonthStats(new HomeContentCallback(presenterImpl));
                }
                break;
            }
            //季度数据
            case R.id.tv_tab_season: {
                if (timeType == 3) return;
                timeType = 3;
                tvTabWeek.setBackgroundResource(0);
                tvTabMonth.setBackgroundResource(0);
                tvTabSeason.setBackgroundResource(R.drawable.shape_home_tab_bg);
                CommonUtils.zoomChart(lineChart, measureData.size(), 21);
                CommonUtils.zoomChart(barChart, measureData.size(), 21);
                HomeContentPresenterImpl presenterImpl = (HomeContentPresenterImpl) presenter;
                if (presenterImpl.isViewAttached()) {
                    presenterImpl.getView().showLoading();
                }
                HomeContentModel model = presenterImpl.model;
                if (model != null) {
                    model.loadQuarterStats(new TempStatisticsCallback(presenterImpl));
                }
                break;
            }
            //分享
            case R.id.tv_share:
                if (previewDialog == null) {
                    previewDialog = new PreviewDialog(getActivity());
                }
                previewDialog.show();
                break;
        }
    }

    /**
     * Animated scroll to the top; updateExpandIcon also calls it when collapsing.
     */
    public void scrollToTop() {
        svParent.smoothScrollTo(0, 0);
    }

    public void expandClick() {
        if (expandListener != null) {
            expandListener.onExpandClick();
        }
    }

    /**
     * Repeats the two initial requests from initView without changing timeType or the tab
     * backgrounds.
     */
    public void refreshData(){
        presenter.loadMeasureData(3);
        presenter.loadTempStatistics();
    }

    /**
     * Callback for taps on the expand control; expandClick is the only caller.
     */
    public interface ExpandListener {
        void onExpandClick();
    }

    @Override
    public HomeContentPresenter createPresenter() {
        return new HomeContentPresenterImpl();
    }

    /**
     * Two linear ramps on scrollProgress. ivBgTop stays transparent up to 0.8 and then fades in,
     * e.g. 0.9 gives (0.9 - 0.8) / 0.2 = 0.5. The llMore group fades in up to 0.3 and stays opaque
     * beyond it, e.g. 0.15 gives 0.5. At 1.0 both reach full alpha.
     */
    public void updateBackgroundAlpha(float scrollProgress) {
        // 当进度大于0.8时，逐渐显示
        float bgTopAlpha = 0;
        if (scrollProgress > 0.8f) {
            bgTopAlpha = (scrollProgress - 0.8f) / (1.0f - 0.8f); // 0.8到1.0范围映射到0到1
        }
        ivBgTop.setAlpha(bgTopAlpha);
        float llMoreProgress = 1f;
        if (scrollProgress < 0.3f) {
            llMoreProgress = scrollProgress / 0.3f;
        }
        llMore.setAlpha(llMoreProgress);
        ivBgMore.setAlpha(llMoreProgress);
        rlHrParent.setAlpha(llMoreProgress);
    }

    /**
     * Setting the new arrow resource replaces the drawable, so the animation is fetched again and
     * stored; keeping the old reference would start an animation no longer shown and leave
     * onDestroyView stopping the wrong one. The cast again requires an AnimationDrawable resource.
     */
    public void updateExpandIcon(boolean expanded) {
        if (!expanded) {
            // 如果从展开变为收起，滚动到顶部
            scrollToTop();
        }
        // 更新图标
        ivExpand.setImageResource(expanded ? R.drawable.icon_home_arrow_up : R.drawable.icon_home_arrow_down);
        // 获取展开按钮的动画
        expandAnimation = (AnimationDrawable) ivExpand.getDrawable();
        // 开始动画
        expandAnimation.start();
    }

    @Override
    public void showMeasureData(List<MeasureDataBean> measureDataBeans) {
        // A null list leaves the previous data, labels and charts unchanged.
        if (measureDataBeans == null) {
            return;
        }
        this.measureData = measureDataBeans;
        String endDate = "", startDate = "";
        if (measureDataBeans.size() > 0) {
            // With data, the first entry supplies the start label and the last the end label, each
            // converted from the minute-level format to the day-level format.
            endDate = measureDataBeans.get(measureDataBeans.size() - 1).getMeasureTime();
            startDate = measureDataBeans.get(0).getMeasureTime();
            endDate = CommonUtils.formatDateConverted(endDate, Constants.DATE_FORMAT_YYYYMMDDHHMM, Constants.DATE_FORMAT_YYYYMMDD);
            startDate = CommonUtils.formatDateConverted(startDate, Constants.DATE_FORMAT_YYYYMMDDHHMM, Constants.DATE_FORMAT_YYYYMMDD);
            tvChartNodata.setVisibility(View.GONE);
            tvBarNodata.setVisibility(View.GONE);
        } else {
            // 无数据，按当前时间显示
            switch (timeType) {
                case 1:
                    // Week start comes from CommonUtils.getWeekFormat in day format.
                    endDate = CommonUtils.getWeekFormat(Constants.DATE_FORMAT_YYYYMMDD);
                    break;
                case 2: {
                    SimpleDateFormat format = new SimpleDateFormat(Constants.DATE_FORMAT_YYYYMMDD, Locale.CHINA);
                    Calendar instance = Calendar.getInstance();
                    // Month view with no data starts on the first day of the current month.
                    instance.set(Calendar.DAY_OF_MONTH, 1);
                    endDate = format.format(instance.getTime());
                }
                break;
                case 3: {
                    SimpleDateFormat format = new SimpleDateFormat(Constants.DATE_FORMAT_YYYYMMDD, Locale.CHINA);
                    Calendar instance = Calendar.getInstance();
                    // Calendar months are zero based, so adding 1 gives 1 to 12; e.g. May is 4 + 1
                    // = 5, which takes the <= 6 branch and sets April, so the label reads the
                    // first of April.
                    int month = instance.get(Calendar.MONTH) + 1;
                    try {
                        if (month <= 3) {
                            instance.set(Calendar.MONTH, Calendar.JANUARY);
                        } else if (month <= 6) {
                            instance.set(Calendar.MONTH, Calendar.APRIL);
                        } else if (month <= 9) {
                            instance.set(Calendar.MONTH, Calendar.JULY);
                        } else if (month <= 12) {
                            instance.set(Calendar.MONTH, Calendar.OCTOBER);
                        }
                        // 直接设置日期为1日
                        instance.set(Calendar.DAY_OF_MONTH, 1);
                        endDate = format.format(instance.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // With no data the start label shows the first day of the current period and the end
            // label shows today.
            startDate = endDate;
            endDate = CommonUtils.formatDateWithPattern(CommonUtils.currentTimeMillis(), Constants.DATE_FORMAT_YYYYMMDD);
            tvChartNodata.setVisibility(View.VISIBLE);
            tvBarNodata.setVisibility(View.VISIBLE);
        }
        tvStartTimeLine.setText(startDate);
        tvEndTimeLine.setText(endDate);
        tvStartTimeBar.setText(startDate);
        tvEndTimeBar.setText(endDate);
        // The divider is shown once any result, empty or not, has been handled.
        viewChartLine.setVisibility(View.VISIBLE);
        renderCharts(measureDataBeans);
        // Posting the invalidates queues the redraw behind work already waiting on the main
        // thread, such as the layout pass triggered by the label and visibility changes.
        lineChart.post(() -> lineChart.invalidate());
        barChart.post(() -> barChart.invalidate());
    }


    /**
     * Resets both charts' styling, then builds three lists indexed by position, so x runs from 0
     * to n - 1 and one index links the systolic point, diastolic point and heart-rate bar of a
     * reading. The unit is read from preferences on every call, which is what lets updateUnit
     * switch units.
     */
    public final void renderCharts(List<MeasureDataBean> measureDataBeans) {
        //初始化曲线图和柱状图
        CommonUtils.setupLineChart(getContext(), lineChart);
        CommonUtils.setupBarChart(barChart);
        //==========================曲线图=============================
        List<Entry> yHypertension = new ArrayList<>(); //位于上方的，高压值
        List<Entry> yHypotension = new ArrayList<>(); //位于下方的，低压值
        List<BarEntry> barEntries = new ArrayList<>();
        int hyperColor = getResources().getColor(R.color.color_systolic);
        int hypoColor = getResources().getColor(R.color.color_1778ee);
        // Any stored unit other than the mmhg string takes the kPa values.
        boolean isMmHg = getString(R.string.mmhg).equals(AppPrefs.getInstance().getSphygmUnit());
        for (int i = 0; i < measureDataBeans.size(); i++) {
            MeasureDataBean measureDataBean = measureDataBeans.get(i);
            float hypertension;
            float hypotension;
            if (isMmHg) {
                hypertension = measureDataBean.getHypertension();
                hypotension = measureDataBean.getHypotension();
            } else {
                hypertension = measureDataBean.getHypertensionKpa();
                hypotension = measureDataBean.getHypotensionKpa();
            }
            // Marker label shared by both points; in mmHg every ".0" is stripped, e.g. 120.0 and
            // 80.0 give "120.0/80.0" and then "120/80", while kPa keeps its decimals.
            String flag = hypertension + "/" + hypotension;
            if (isMmHg) {
                flag = flag.replaceAll("\\.0", "");
            }
            String measureTime = measureDataBean.getMeasureTime();
            yHypertension.add(new Entry(i, hypertension, new MarkerBean(flag, measureTime, hyperColor)));
            yHypotension.add(new Entry(i, hypotension, new MarkerBean(flag, measureTime, hypoColor)));
            // Bars carry the raw measureTime as their data object, whereas line entries carry a
            // MarkerBean with label, time and series colour.
            barEntries.add(new BarEntry(i, measureDataBean.getHeartRate(), measureDataBean.getMeasureTime()));
        }
        CommonUtils.setupLineData(getContext(), lineChart, yHypertension, yHypotension);
        CommonUtils.setupBarData(getContext(), barChart, barEntries);
    }

    @Override
    public void showTempStatistics(TempStatisticsBean stats) {
        if (stats == null) {
            // Null stats show grey placeholders and clear the cache, so a unit change keeps the
            // placeholders.
            tempStatistics = null;
            int colorGrey = Color.parseColor("#767E89");
            //显示默认，都是横杠
            tvNormal.setText("--");
            tvNormal.setTextColor(colorGrey);
            tvElevated.setText("--");
            tvElevated.setTextColor(colorGrey);
            tvMeanPressure.setText("--/--");
            tvMeanPressure.setTextColor(colorGrey);
            tvPlusesPressure.setText("--");
            tvPlusesPressure.setTextColor(colorGrey);
            tvHypertension.setText("--");
            tvHypertension.setTextColor(colorGrey);
            tvHypotension.setText("--");
            tvHypotension.setTextColor(colorGrey);
            return;
        }
        // Cached before drawing so updateUnit can redraw these numbers in another unit.
        tempStatistics = stats;
        tvNormal.setText(String.valueOf(stats.getNormalTimes()));
        tvElevated.setText(String.valueOf(stats.getExceptionTimes()));

        if (getString(R.string.mmhg).equals(AppPrefs.getInstance().getSphygmUnit())) {
            tvHypertension.setText(String.valueOf(stats.getHighestHyper()));
            tvHypotension.setText(String.valueOf(stats.getHighestHypo()));
            String tvMeanPressure = stats.getAvgHyper() + "/" + stats.getAvgHypo();
            this.tvMeanPressure.setText(tvMeanPressure);
            // Pulse pressure is the average systolic minus the average diastolic, e.g. 125 - 80 =
            // 45.
            this.tvPlusesPressure.setText(String.valueOf(stats.getAvgHyper() - stats.getAvgHypo()));
        } else {
            tvHypertension.setText(String.valueOf(stats.getHighestHyperKpa()));
            tvHypotension.setText(String.valueOf(stats.getHighestHypoKpa()));
            String tvMeanPressure = stats.getAvgHyperKpa() + "/" + stats.getAvgHypoKpa();
            this.tvMeanPressure.setText(tvMeanPressure);
            // Rounds the kPa difference to one decimal, e.g. 16.0 - 10.7 gives about 5.3000002,
            // times 10 rounds to 53, divided by 10 gives 5.3.
            float avgKpa = Math.round((stats.getAvgHyperKpa() - stats.getAvgHypoKpa()) * 10.0f) / 10.0f;
            this.tvPlusesPressure.setText(String.valueOf(avgKpa));
        }

        tvHypertensionUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        tvHypotensionUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        tvMeanPressureUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        tvPlusesPressureUnit.setText(AppPrefs.getInstance().getSphygmUnit());

        // Colours come from the mmHg values in both units, so switching unit changes the numbers
        // but not their colours. The mean colour is delegated to CommonUtils.getCellColor.
        tvMeanPressure.setTextColor(CommonUtils.getCellColor(getContext(), stats.getAvgHyper(), stats.getAvgHypo()));
        // Systolic bands: below 90, below 130, below 140, below 160, otherwise the last colour;
        // e.g. 135 falls in the third band and picks color_ffa312.
        tvHypertension.setTextColor(getContext().getResources().getColor(stats.getHighestHyper() < 90 ? R.color.color_5798ee :
                stats.getHighestHyper() < 130 ? R.color.color_12b67b :
                        stats.getHighestHyper() < 140 ? R.color.color_ffa312 :
                                stats.getHighestHyper() < 160 ? R.color.color_f97726 :
                                        R.color.color_e62412));
        // Diastolic bands: below 60, below 85, below 90, below 100, otherwise the last colour;
        // e.g. 88 falls in the third band and picks color_ffa312.
        tvHypotension.setTextColor(getContext().getResources().getColor(stats.getHighestHypo() < 60 ? R.color.color_5798ee : stats.getHighestHypo() < 85 ? R.color.color_12b67b : stats.getHighestHypo() < 90 ? R.color.color_ffa312 : stats.getHighestHypo() < 100 ? R.color.color_f97726 : R.color.color_e62412));
    }

    /**
     * Copies each listed field from a chart reading into a new history-row object; any RowsBean
     * field not set here keeps its default.
     */
    public final UserMeasureDataBean.RowsBean toRowsBean(MeasureDataBean rows) {
        UserMeasureDataBean.RowsBean measureDataBean = new UserMeasureDataBean.RowsBean();
        measureDataBean.setCreateTime(rows.getCreateTime());
        measureDataBean.setDayOfMonth(rows.getDayOfMonth());
        measureDataBean.setDayOfWeek(rows.getDayOfWeek());
        measureDataBean.setDeviceId(rows.getDeviceId());
        measureDataBean.setHeartRate(rows.getHeartRate());
        measureDataBean.setHourOfDay(rows.getHourOfDay());
        measureDataBean.setYear(rows.getYear());
        measureDataBean.setHypertension(rows.getHypertension());
        measureDataBean.setHypertensionKpa(rows.getHypertensionKpa());
        measureDataBean.setHypotension(rows.getHypotension());
        measureDataBean.setHypotensionKpa(rows.getHypotensionKpa());
        measureDataBean.setId(rows.getId());
        measureDataBean.setMeasureTime(rows.getMeasureTime());
        measureDataBean.setMonthOfYear(rows.getMonthOfYear());
        measureDataBean.setWeekOfMonth(rows.getWeekOfMonth());
        measureDataBean.setUserId(rows.getUserId());
        measureDataBean.setPos(rows.getPos());
        measureDataBean.setQuarterOfYear(rows.getQuarterOfYear());
        measureDataBean.setWeekOfYear(rows.getWeekOfYear());
        return measureDataBean;
    }
}
