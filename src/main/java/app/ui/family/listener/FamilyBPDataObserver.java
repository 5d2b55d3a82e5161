/*
 * Handles the family blood-pressure response for FamilyBPDataActivity. A failure shows its
 * message, and a null or empty list changes nothing. With one entry, that user's nickname becomes
 * the title and their data is shown. With more entries, the current user's entry is moved to the
 * front, the two-user switch is labelled with the first two nicknames, and the front entry's data
 * is shown.
 */
package app.ui.family.listener;

import android.view.View;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;
import com.peldelia.moonochina.module.family.bean.FamilyMeasureDataBean;

import java.util.List;

public class FamilyBPDataObserver extends BaseCallbackObserver<CallBackBean<List<FamilyMeasureDataBean>>> {
    public final FamilyBPDataActivity activity;

    public FamilyBPDataObserver(FamilyBPDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(CallBackBean errorBean) {
        activity.showMessage(errorBean.getMsg());
    }

    @Override
    public void onSuccess(CallBackBean<List<FamilyMeasureDataBean>> result) {
        if (result.getData() != null && result.getData().size() != 0) {
            activity.userMeasureDataList = result.getData();
            if (activity.userMeasureDataList.size() == 1) {
                FamilyMeasureDataBean measureDataBean = activity.userMeasureDataList.get(0);
                activity.tvTitle.setVisibility(View.VISIBLE);
                activity.tvTitle.setText(measureDataBean.getNickname());
                // 展示当前用户的血压数据
                activity.showMeasureData(measureDataBean);
            } else {
                // 两个数据，需要控制切换栏和当前用户列的顺序是一样的
                for (int i = 0; i < activity.userMeasureDataList.size(); i++) {
                    // userId must be non-null here. Moving the match to index 0 shifts earlier
                    // entries right. Example with [A, B] and userId B: index 1 matches, B is
                    // removed and inserted at 0, giving [B, A], and the loop ends.
                    if (activity.userId.equals(activity.userMeasureDataList.get(i).getUserId())) {
                        activity.userMeasureDataList.add(0, activity.userMeasureDataList.remove(i));
                    }
                }
                activity.rgUserSwitchRoot.setVisibility(View.VISIBLE);
                activity.rbUser1.setText(activity.userMeasureDataList.get(0).getNickname());
                // This branch always has at least two entries, but only indexes 0 and 1 get a
                // switch button.
                activity.rbUser2.setText(activity.userMeasureDataList.get(1).getNickname());
                // 展示当前用户的血压数据
                activity.showMeasureData(activity.userMeasureDataList.get(0));
            }
        }
    }
}
