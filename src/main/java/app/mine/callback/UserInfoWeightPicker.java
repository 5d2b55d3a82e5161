package app.mine.callback;

import android.view.View;

import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Applies the picked weight and sends an update only when the chosen value differs from the
 * current one.
 */
public class UserInfoWeightPicker implements OnOptionsSelectListener {
    public final UserInfoActivity activity;
    public final int selectedIndex;
    public final List options;

    public UserInfoWeightPicker(UserInfoActivity activity,int selectedIndex,List options) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The picked option's value is compared with the weight the screen holds now, and options
        // must hold Integers. Example: options [50, 51, 52] with options1 1
        // picks 51; nothing is sent if the current weight is 51.
        if (activity.mUserBean.getWeight() != (int) this.options.get(options1)) {
            int weight = (int) this.options.get(options1);
            // Every other field is taken from userBean, so only the weight changes.
            activity.updateUserInfo(activity.mUserBean.getNickname(), activity.mUserBean.getGender(), activity.mUserBean.getBirthday(), activity.mUserBean.getHeight(), weight, activity.mUserBean.getAvatar(),
                    activity.mUserBean.getCountryId(), activity.mUserBean.getProvinceId(), activity.mUserBean.getCityId());
        }
    }
}
