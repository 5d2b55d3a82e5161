package app.home.view;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.home.bean.DataDetailBean;

/**
 * Desc 数据详情页数据View
 */

public interface DataDetailView extends IMvpView {

    /**
     * 设置数据
     */
    void showDataDetail(DataDetailBean detailBean);

    /**
     * 更新成功
     */
    void showUpdateSuccess();

    /**
     * 刷新成功
     */
    void showRefreshSuccess();

}
