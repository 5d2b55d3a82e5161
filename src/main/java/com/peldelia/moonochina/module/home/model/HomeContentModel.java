/*
 * Declares the home screen's data operations: a list of measurements filtered by type, plus
 * quarter, week and month statistics. All four are delivered through a ResultCallback, and the
 * statistics come back as one shared type.
 */
package com.peldelia.moonochina.module.home.model;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.module.home.bean.MeasureDataBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;

import java.util.List;

public abstract class HomeContentModel extends BaseModel {

    public HomeContentModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * type is sent to the server as requestType. The values it accepts are not checked here.
     */
    public abstract void loadMeasureData(int type, ResultCallback<List<MeasureDataBean>> callback);

    public abstract void loadQuarterStats(ResultCallback<TempStatisticsBean> callback);

    public abstract void loadWeekStats(ResultCallback<TempStatisticsBean> callback);

    public abstract void loadMonthStats(ResultCallback<TempStatisticsBean> callback);
}
