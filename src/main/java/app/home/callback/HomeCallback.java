package app.home.callback;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.fragment.HomeFragment;

/**
 * The fragment argument is not kept, and both success and failure are ignored.
 */
public class HomeCallback extends BaseCallbackObserver<CallBackBean> {

    public HomeCallback(HomeFragment HomeFragment) {
    }

    @Override
    public void onFailure(CallBackBean bean) {
    }

    @Override
    public void onSuccess(CallBackBean bean) {
    }

}
