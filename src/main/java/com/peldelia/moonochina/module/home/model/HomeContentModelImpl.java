/*
 * Loads the home screen's measurement list and its quarter, week and month statistics for the
 * current user from MoonoApi. Each request sends a map of query parameters, runs on the IO
 * scheduler and reports on the main thread through the caller's ResultCallback. Data goes to
 * onNext, the failure envelope goes to onSuccess, and onStart runs after the stream ends through
 * doFinally. The three statistics methods differ only in endpoint and response bean. Each copies
 * the same ten fields into one TempStatisticsBean, so callers handle every period with a single
 * type.
 */
package com.peldelia.moonochina.module.home.model;

import androidx.lifecycle.LifecycleOwner;

import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.util.ResultCallback;

import app.helper.CommonUtils;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.MeasureDataBean;
import com.peldelia.moonochina.module.home.bean.MonthStatisticsBean;
import com.peldelia.moonochina.module.home.bean.QuarterStatisticsBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;
import com.peldelia.moonochina.module.home.bean.WeekStatisticsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class HomeContentModelImpl extends HomeContentModel {

    public HomeContentModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadMeasureData(int type, ResultCallback<List<MeasureDataBean>> callback) {
        // The current user is read per call, so switching users changes whose measurements the
        // next request loads.
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();

        // Parameters travel as a map keyed by the names the endpoint expects. A misspelled key
        // here silently drops that filter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The int type is boxed into the map. For example, loadMeasureData(2, cb) sends userId and
        // requestType=2.
        params.put("requestType", type);
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.getMeasureDatas(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after onSuccess or onFailure, or on disposal, so it marks the end
                        // of the request.
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<List<MeasureDataBean>>>() {
                    @Override
                    public void onSuccess(CallBackBean<List<MeasureDataBean>> result) {
                        // The list payload is forwarded unchanged, and a null payload is not
                        // replaced with an empty list.
                        callback.onNext(result.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        // The whole failure envelope goes to onSuccess, distinct from the onNext
                        // path taken by data.
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void loadQuarterStats(ResultCallback<TempStatisticsBean> callback) {
        // Only userId is sent. The quarter range is chosen by the endpoint, not by any parameter
        // here.
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.getQuarterStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<QuarterStatisticsBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<QuarterStatisticsBean> result) {
                        // The quarter-specific bean is the server's shape. It is converted below
                        // so callers never see it.
                        QuarterStatisticsBean bean = result.getData();
                        // With no data, the caller gets onNext(null) rather than an empty
                        // TempStatisticsBean, so consumers must check for null.
                        if (bean == null) {
                            callback.onNext(null);
                            return;
                        }
                        // A new bean is filled on every response, so results from earlier calls
                        // are never modified.
                        TempStatisticsBean statistics = new TempStatisticsBean();
                        // Counts of normal and exception readings are copied first. Fields not
                        // listed here are not carried over.
                        statistics.setNormalTimes(bean.getNormalTimes());
                        statistics.setExceptionTimes(bean.getExceptionTimes());
                        // Each highest value is copied together with its Kpa counterpart, keeping
                        // the two units side by side.
                        statistics.setHighestHyper(bean.getHighestHyper());
                        statistics.setHighestHyperKpa(bean.getHighestHyperKpa());
                        statistics.setHighestHypo(bean.getHighestHypo());
                        statistics.setHighestHypoKpa(bean.getHighestHypoKpa());
                        // Averages are copied in the same value-and-Kpa pairs as the highest
                        // values. These ten setters are the full mapping, repeated for week and
                        // month.
                        statistics.setAvgHyper(bean.getAvgHyper());
                        statistics.setAvgHyperKpa(bean.getAvgHyperKpa());
                        statistics.setAvgHypo(bean.getAvgHypo());
                        statistics.setAvgHypoKpa(bean.getAvgHypoKpa());
                        // Delivered on the main thread because of the observeOn above.
                        callback.onNext(statistics);
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        // Failure skips the conversion entirely and hands the raw envelope to
                        // onSuccess.
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void loadWeekStats(ResultCallback<TempStatisticsBean> callback) {
        // Same parameters as the quarter request; only the endpoint and response bean change.
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.getWeekStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<WeekStatisticsBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<WeekStatisticsBean> result) {
                        // The week-specific response is unwrapped here before conversion.
                        WeekStatisticsBean bean = result.getData();
                        // A null payload short-circuits to onNext(null), just as for the quarter
                        // statistics.
                        if (bean == null) {
                            callback.onNext(null);
                            return;
                        }
                        // The mapping is field for field identical to loadQuarterStats. Adding a
                        // field to TempStatisticsBean means updating all three copies.
                        TempStatisticsBean statistics = new TempStatisticsBean();
                        statistics.setNormalTimes(bean.getNormalTimes());
                        statistics.setExceptionTimes(bean.getExceptionTimes());
                        statistics.setHighestHyper(bean.getHighestHyper());
                        statistics.setHighestHyperKpa(bean.getHighestHyperKpa());
                        statistics.setHighestHypo(bean.getHighestHypo());
                        statistics.setHighestHypoKpa(bean.getHighestHypoKpa());
                        statistics.setAvgHyper(bean.getAvgHyper());
                        statistics.setAvgHyperKpa(bean.getAvgHyperKpa());
                        statistics.setAvgHypo(bean.getAvgHypo());
                        statistics.setAvgHypoKpa(bean.getAvgHypoKpa());
                        // The converted week statistics reach the caller as the common type.
                        callback.onNext(statistics);
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        // The raw failure envelope is passed on untouched.
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void loadMonthStats(ResultCallback<TempStatisticsBean> callback) {
        // Month statistics also send only the current user's id.
        String userId = UserSharePrefs.getInstance().getCurrentUser().getId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        api.getMonthStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<MonthStatisticsBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<MonthStatisticsBean> result) {
                        // The month-specific bean is unwrapped and, if present, converted below.
                        MonthStatisticsBean bean = result.getData();
                        // Null data ends with onNext(null), so all three periods share the same
                        // empty-result behaviour.
                        if (bean == null) {
                            callback.onNext(null);
                            return;
                        }
                        // Same ten-field copy as the quarter and week methods, keeping every
                        // period's output interchangeable.
                        TempStatisticsBean statistics = new TempStatisticsBean();
                        statistics.setNormalTimes(bean.getNormalTimes());
                        statistics.setExceptionTimes(bean.getExceptionTimes());
                        statistics.setHighestHyper(bean.getHighestHyper());
                        statistics.setHighestHyperKpa(bean.getHighestHyperKpa());
                        statistics.setHighestHypo(bean.getHighestHypo());
                        statistics.setHighestHypoKpa(bean.getHighestHypoKpa());
                        statistics.setAvgHyper(bean.getAvgHyper());
                        statistics.setAvgHyperKpa(bean.getAvgHyperKpa());
                        statistics.setAvgHypo(bean.getAvgHypo());
                        statistics.setAvgHypoKpa(bean.getAvgHypoKpa());
                        // Callers receive a TempStatisticsBean whichever period was requested.
                        callback.onNext(statistics);
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        // Failures for month statistics reach onSuccess with the envelope, like
                        // every other request in these models.
                        callback.onSuccess(result);
                    }
                });
    }
}
