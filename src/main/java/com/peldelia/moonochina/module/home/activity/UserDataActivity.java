/*
 * Shows the current user's measurement records as a paged list, with a statistics header above
 * them. loadData requests one page for pageNum and merges its rows into dataList on the main
 * thread. Only for a successful first page with data does it go on to fetch today's count,
 * consecutive days and total count, which fill the header. Pull-to-refresh, both load-more
 * callbacks and a bus event all drive the same pageNum and loadData, so pageNum is a shared
 * cursor: it moves forward before a load and steps back when a later page fails.
 */
package com.peldelia.moonochina.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.text.ShareLabels;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.home.listener.UserDataAdapter;
import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.home.bean.MeasureStatisticsBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.peldelia.moonochina.module.home.widget.BloodPressuresStatisticsView;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helper.CommonUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UserDataActivity extends BaseActivity {
    public NavigationBar navigationBar;
    public RecyclerView rvData;
    public UIRefresh refresh;

    /**
     * 1-based page to request next; a response whose page is 1 replaces dataList, and any other
     * page appends to it.
     */
    public int pageNum = 1;
    /**
     * A page shorter than this is treated as the last one, which turns further loading off.
     */
    public int pageSize = 20;

    public VastAdapter adapter;
    public List<UserMeasureDataBean.RowsBean> dataList = new ArrayList<>();
    public BloodPressuresStatisticsView measureChart;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserDataActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);
        // Built once, and added as the list header only after the first statistics call succeeds.
        measureChart = new BloodPressuresStatisticsView(this);
        adapter = new UserDataAdapter(this, dataList, R.layout.item_user_data);

        Drawable img = ContextCompat.getDrawable(this, R.drawable.img_empty_hint);
        final String text = this.getString(R.string.data_empty);
        // Empty-state view for the adapter; the image and the text are each made visible only when
        // their resource resolved.
        VacancyHintView view = new VacancyHintView(this, null);
        final ImageView imageView = view.getHintImgView();
        final TextView textView = view.getHintTextView();
        if (img != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(img);
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        adapter.setEmptyView(view);
        // The adapter's load-more listener and the refresh layout's load listener below both
        // advance the page by one before loading.
        adapter.setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        });
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        loadData();

        //刷新
        refresh.setOnRefreshListener(() -> {
            pageNum = 1;
            // A reload from page 1 can page on again after the last page was reached.
            refresh.setLoadEnable(true);
            loadData();
        });
        refresh.setOnLoadListener(() -> {
            pageNum++;
            loadData();
        });

    }

    // 去掉日期各段的前导零
    public final String formatDate(String date) {
        // Example: a part written 05 becomes 5 through the integer parse. A converted string
        // without three slash-separated numeric parts throws instead of returning.
        String[] parts = CommonUtils.formatDateConverted(date, ShareLabels.serverTimePattern, ShareLabels.slashDatePattern).split("/");
        String year = parts[0];
        String month = parts[1];
        String day = parts[2];
        return Integer.parseInt(year) + "/" + Integer.valueOf(month) + "/" + Integer.parseInt(day);
    }

    public final void loadData() {
        // Each call reads pageNum when it sends, so callers set it first; the user id comes from
        // the stored current user.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);                      // 当前页
        params.put("pageSize", pageSize);                    // 单页上限
        String id = UserSharePrefs.getInstance().getCurrentUser().getId();
        params.put("userId", id);                            // 用户Id
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.pageMeasureDatas(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  // 主线程
                .filter((Predicate<CallBackBean<UserMeasureDataBean>>) bean -> {
                    // 刷新列表, 仅在第一页且有数据时继续请求统计
                    boolean succeed = bean.getCode().equals("0")
                            && bean.getData() != null
                            && bean.getData().getRows() != null;
                    // A failed page is requested again by the next load.
                    if (!succeed && pageNum > 1) pageNum--;
                    // Example with pageSize 20: 13 rows turn loading off, 20 rows leave it on, and
                    // an empty row list also turns it off.
                    if (succeed) {
                        UserMeasureDataBean userMeasure = bean.getData();
                        if (userMeasure.getRows().size() < pageSize)
                            refresh.setLoadEnable(false);
                        // Clearing depends on the page number the server reports, not on pageNum.
                        if (userMeasure.getPage() == 1) dataList.clear();
                        dataList.addAll(userMeasure.getRows());
                        adapter.notifyDataSetChanged();
                    }
                    // false ends the chain without emitting, so onSuccess does not run but
                    // doFinally still does; true passes the page response on only to trigger the
                    // statistics request.
                    return succeed && pageNum == 1 && dataList.size() > 0;
                })
                // 测量次数、连续测量天数
                .observeOn(Schedulers.io())
                .flatMap((Function<CallBackBean<UserMeasureDataBean>, ObservableSource<CallBackBean<MeasureStatisticsBean>>>) result -> {
                    // This request is built on the io scheduler, and its result is moved back to
                    // the main thread before any view is touched.
                    String s = UserSharePrefs.getInstance().getCurrentUserId();
                    return ApiClient.createService(MoonoApi.class).getMeasureStat(s);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    // Only the first page shows the loading indicator; later pages show none from
                    // here.
                    if (pageNum == 1) {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        rvData.setVisibility(View.VISIBLE);
                        // The refresh or load animation stops 300 ms after the chain ends, whether
                        // it succeeded, failed or stopped at the filter.
                        refresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refresh.stopRefreshOrLoad();
                            }
                        }, 300L);
                        hideLoading();
                    }
                })
                .subscribe(new BaseCallbackObserver<CallBackBean<MeasureStatisticsBean>>() {
                    @Override
                    public void onFailure(CallBackBean cause) {
                        // Handles errors from either request; for a later page it steps the cursor
                        // back so the same page is requested next time.
                        if (pageNum > 1) pageNum--;
                        showMessage(cause.getMsg());
                    }

                    @Override
                    public void onSuccess(CallBackBean<MeasureStatisticsBean> result) {
                        String todayMeasureCount = String.valueOf(result.getData().getTodayMeasureCount());
                        String continuousMeasureDay = String.valueOf(result.getData().getContinuousMeasureDay());
                        String totalMeasureCount = String.valueOf(result.getData().getTotalMeasureCount());
                        measureChart.setStatistics(todayMeasureCount, continuousMeasureDay, totalMeasureCount);
                        // The header is added only once; later refreshes update the same view
                        // through setStatistics.
                        if (adapter.getHeaderCount() == 0) {
                            adapter.addHeader(measureChart);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for event-bus posts with this tag; setLoadEnable(true) reopens
     * paging that a short page had closed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "BLUE_SERVER_DATA_CHANGE_EVENT_TAG")
    private void updateMeasureData(int updateDateType) {
        // Only type 1 triggers a reload, and that reload starts again from page 1.
        if (updateDateType == 1) {
            pageNum = 1;
            refresh.setLoadEnable(true);
            loadData();
        }
    }

}
