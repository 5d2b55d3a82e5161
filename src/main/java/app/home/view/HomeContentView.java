package app.home.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.home.bean.MeasureDataBean;
import com.peldelia.moonochina.module.home.bean.TempStatisticsBean;

import java.util.List;

/**
 * Desc 首页fragment数据View
 */

public interface HomeContentView extends IMvpView {
    /**
     * 设置统计数据
     */
    void showTempStatistics(TempStatisticsBean bean);

    /**
     * 设置查询数据
     */
    void showMeasureData(List<MeasureDataBean> datas);

}
