/*
 * Shows MainActivity's unread dot only when a successful response carries data reporting unread
 * messages. A failure, missing data, or no unread messages hides it.
 */
package app.ui.main;

import android.view.View;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.family.bean.UnreadMessageBean;

/**
 * 未读消息角标监听器
 */
public class UnreadDotObserver extends BaseCallbackObserver<CallBackBean<UnreadMessageBean>> {
    public final MainActivity activity;

    public UnreadDotObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(CallBackBean errorBean) {
        // This also runs for network errors and for the logout code "2", since the base observer
        // sends both to onFailure.
        activity.ivDot.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(CallBackBean<UnreadMessageBean> result) {
        if (result.getData() != null) {
            if (result.getData().isWhetherThereAreUnreadMessages()) {
                activity.ivDot.setVisibility(View.VISIBLE);
            } else {
                activity.ivDot.setVisibility(View.GONE);
            }
        } else {
            activity.ivDot.setVisibility(View.GONE);
        }
    }
}
