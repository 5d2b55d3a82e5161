/*
 * Shows a family member's blood pressure history as a line chart of high and low values and a bar
 * chart of heart rate, with counts for today, consecutive days and total measurements. initView
 * reads the userId extra, configures both charts and runs a request on an io thread, observing the
 * result on the main thread through FamilyBPDataObserver; the helper listeners and observer all
 * receive this activity. showMeasureData turns one FamilyMeasureDataBean into the statistics, date
 * labels and chart entries. The radio group switches between the first two entries of
 * userMeasureDataList, and the unit stored in AppPrefs chooses between mmHg and kPa values.
 */
package com.peldelia.moonochina.module.family.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.share.PreviewDialog;
import app.share.text.ShareLabels;
import app.prefs.AppPrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.ui.family.listener.BarValueSelectedListener;
import app.ui.family.listener.BpValueSelectedListener;
import app.ui.family.listener.DataLoadRunnable;
import app.ui.family.listener.FamilyBPDataObserver;
import app.ui.family.listener.FamilyBPDataReadyConsumer;
import app.mvp.ViewPresenter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.MyBarChart;
import com.peldelia.moonochina.common.widget.MyLineChart;
import com.peldelia.moonochina.module.family.bean.FamilyMeasureDataBean;
import com.peldelia.moonochina.module.home.bean.MarkerBean;
import com.peldelia.moonochina.module.home.widget.BloodPressuresStatisticsView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压折线图
 */
public class FamilyBPDataActivity extends BaseActivity {

    public RadioButton rbUser1;
    public RadioButton rbUser2;
    public RadioGroup rgUserSwitchRoot;

    public BloodPressuresStatisticsView vBloodPressureStatistics;

    public MyLineChart lineChart;
    public TextView tvChartNodata;
    public TextView tvStartTimeLine;
    public TextView tvEndTimeLine;

    public MyBarChart barChart;
    public TextView tvBarNodata;
    public TextView tvStartTimeBar;
    public TextView tvEndTimeBar;

    public TextView tvTitle;

    public TextView tvSelectTimeLine;
    public TextView tvSelectTimeBar;
    public TextView tvBpUnit;

    public RelativeLayout rlayWHO;

    /**
     * Read from the "userId" extra in initView and sent with the request; it is null when the
     * extra is absent.
     */
    public String userId;
    /**
     * This class only reads it: the user switch listener needs at least two entries and shows
     * entry 0 or 1.
     */
    public List<FamilyMeasureDataBean> userMeasureDataList;
    /**
     * Created on the first tap of rlayWHO and reused on later taps.
     */
    public PreviewDialog whoDialog;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, FamilyBPDataActivity.class);
        intent.putExtra("userId", userId);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_bp_data;
    }

    @Override
    public ViewPresenter createPresenter() {
        // No presenter is used; data is loaded directly through ApiClient in initView.
        return null;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.app_bg_home);

        userId = getIntent().getStringExtra("userId");
        //血压测量单位
        tvBpUnit.setText(AppPrefs.getInstance().getSphygmUnit());
        rgUserSwitchRoot.setOnCheckedChangeListener(userSwitchListener);
        //折线图和条形图 没有数据时显示空字符串
        lineChart.setNoDataText("");
        barChart.setNoDataText("");
        //配置折线图和条形图
        CommonUtils.setupLineChart(this, lineChart);
        CommonUtils.setupBarChart(barChart);
        //折线图和条形图选中监听
        lineChart.setOnChartValueSelectedListener(new BpValueSelectedListener(this));
        barChart.setOnChartValueSelectedListener(new BarValueSelectedListener(this));

        // 获取血压折线图测量数据
        ApiClient.createService(MoonoApi.class).getFamilyMeasureData(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new FamilyBPDataReadyConsumer(this))
                .doFinally(new DataLoadRunnable(this))
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new FamilyBPDataObserver(this));

        rlayWHO.setOnClickListener(v->{
            if (whoDialog==null) {
                whoDialog=new PreviewDialog(this);
            }
            whoDialog.show();
        });
    }

    public void onViewClicked() {
        finish();
    }



    public RadioGroup.OnCheckedChangeListener userSwitchListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Switching users before data arrives, or with fewer than two datasets, does nothing.
            if (userMeasureDataList!=null && userMeasureDataList.size()>=2) {
                switch (id) {
                    case R.id.rb_user_1:
                        showMeasureData(userMeasureDataList.get(0));
                        break;
                    case R.id.rb_user_2:
                        showMeasureData(userMeasureDataList.get(1));
                        break;

                }
            }
        }
    };

    /**
     * 显示测量数据
     * @param dataBean 测量数据bean
     */
    public final void showMeasureData(FamilyMeasureDataBean dataBean) {
        //本日测量
        String todayMeasureCount =  dataBean.getTodayMeasureCount()==0?"--":String.valueOf(dataBean.getTodayMeasureCount());
        //连续测量
        String continuityDay =dataBean.getContinuousMeasureDay()==0?"--":String.valueOf(dataBean.getContinuousMeasureDay());
        //累计测量
        String accumulationCount =  dataBean.getTotalMeasureCount()==0?"--":String.valueOf(dataBean.getTotalMeasureCount());
        // A zero count shows "--" instead of 0; for example, a today count of 0 gives "--" and 3
        // gives "3".
        vBloodPressureStatistics.setStatistics(todayMeasureCount, continuityDay, accumulationCount);

        // The first entry's time labels the start of both charts and the last entry's time labels
        // the end.
        List<FamilyMeasureDataBean.MeasureDataListBean> measureDataList = dataBean.getMeasureDataList();

        // 获取折线图x轴点上的日期
        String dateStartText;
        String dateEndText;
        // With data, both labels are measure times converted from the server pattern to month-day;
        // with none, the range runs from CommonUtils.getWeekFormat to today and both no-data texts
        // are shown.
        if (measureDataList.size() > 0) {
            String endTime = measureDataList.get(measureDataList.size() - 1).getMeasureTime();
            String startTime = measureDataList.get(0).getMeasureTime();
            dateEndText = CommonUtils.formatDateConverted(endTime, ShareLabels.serverTimePattern, ShareLabels.monthDayPattern);
            dateStartText = CommonUtils.formatDateConverted(startTime, ShareLabels.serverTimePattern, ShareLabels.monthDayPattern);
            tvChartNodata.setVisibility(View.GONE);
            tvBarNodata.setVisibility(View.GONE);
        } else {
            dateStartText = CommonUtils.getWeekFormat(ShareLabels.monthDayPattern);
            dateEndText = CommonUtils.formatDateWithPattern(CommonUtils.currentTimeMillis(), ShareLabels.monthDayPattern);
            tvChartNodata.setVisibility(View.VISIBLE);
            tvBarNodata.setVisibility(View.VISIBLE);
        }

        tvStartTimeLine.setText(dateStartText);
        tvEndTimeLine.setText(dateEndText);
        tvStartTimeBar.setText(dateStartText);
        tvEndTimeBar.setText(dateEndText);
        // 折线图数据
        List<Entry> yHYList = new ArrayList<>();
        List<Entry> yLYList = new ArrayList<>();
        // 条形图数据
        List<BarEntry> values = new ArrayList<>();

        // These colors tag each point's marker, u310 for high values and u314 for low.
        int codeHY = getResources().getColor(R.color.u310);
        int codeLY = getResources().getColor(R.color.u314);


        float yHY = 0;  // 高压值
        float yLY = 0;  // 低压值
        int index = 0;

        // The stored unit string is compared with the mmHg resource, and any other value reads the
        // Kpa fields instead.
        boolean isMMHG = getString(R.string.blood_pressure_unit_mmHg).equals(AppPrefs.getInstance().getSphygmUnit());
        while (index < measureDataList.size()) {
            FamilyMeasureDataBean.MeasureDataListBean measureData = measureDataList.get(index);
            if (isMMHG) {
                yHY = measureData.getHypertension();
                yLY = measureData.getHypotension();
            } else {
                yHY = measureData.getHypertensionKpa();
                yLY = measureData.getHypotensionKpa();
            }
            String date = measureData.getMeasureTime();

            // Both markers carry the same "high/low" text, for example "120.0/80.0" because the
            // values are floats, and differ only in color; x is the list index, so points are
            // evenly spaced whatever their times.
            MarkerBean markerBeanHY = new MarkerBean(yHY + "/" + yLY, date, codeHY);
            yHYList.add(new Entry(index, yHY, markerBeanHY));
            MarkerBean markerBeanLY = new MarkerBean(yHY + "/" + yLY, date, codeLY);
            yLYList.add(new Entry(index, yLY, markerBeanLY));

            // Heart rate bars use the same index as x and carry the measure time as their data.
            values.add(new BarEntry(index, measureData.getHeartRate(), measureData.getMeasureTime()));

            index++;
        }
        //显示折线图数据
        CommonUtils.setupLineData(this, lineChart, yHYList, yLYList);
        // 显示条形图数据
        CommonUtils.setupBarData(this, barChart, values);
    }
}
