/*
 * View contract for a friend's alarm screen: error text, an empty state, an integer status, friend
 * info and alarm data.
 */
package app.family.callback;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.family.bean.AlarmBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;

public interface FriendAlarmCallback extends IMvpView {
    void showError(String errMsg);

    void showEmpty();

    void showStatus(int mStatus);

    void showFriendInfo(FriendInfoBean response);

    void showAlarm(AlarmBean alarmBean);
}
