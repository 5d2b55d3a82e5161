package app.home.presenter;

import app.home.view.DataDetailView;
import app.mvp.ViewPresenter;

/**
 * <pre>
 * Description 数据详情页数据加载控制器基类
 * </pre>
 */

public abstract class DataDetailPresenter extends ViewPresenter<DataDetailView> {

    /**
     * 提交测量记录请求，成功后通知页面 showUpdateSuccess
     */
    public abstract void refreshDetail(String deviceId, int measureRecordsId);

    /**
     * 提交测量记录请求，成功后通知页面 showRefreshSuccess
     */
    public abstract void queryDetail(String deviceId, int measureRecordsId);
}
