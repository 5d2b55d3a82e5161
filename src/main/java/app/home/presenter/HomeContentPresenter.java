package app.home.presenter;

import app.home.view.HomeContentView;
import app.mvp.ViewPresenter;

/**
 * 首页内容加载控制器基类
 */
public abstract class HomeContentPresenter extends ViewPresenter<HomeContentView> {

    /**
     * 加载温度数据
     */
    public abstract void loadTempStatistics();

    /**
     * 加载测量数据
     */
    public abstract void loadMeasureData(int measureType);

}
