package app.mine.callback;

import android.view.View;

import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Applies the picked height and sends an update only when the chosen value differs from the
 * current one.
 */
public class UserInfoHeightPicker implements OnOptionsSelectListener {
    public final UserInfoActivity activity;
    public final int selectedIndex;
    public final List options;

    public UserInfoHeightPicker(UserInfoActivity activity, int selectedIndex, List options) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.options = options;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The picked option's value is compared with the height the screen holds now, and options
        // must hold Integers. Example: options [150, 151, 152] with options1 2
        // picks 152; nothing is sent if the current height is 152.
        if (activity.mUserBean.getHeight() != (int) this.options.get(options1)) {
            int height = (int) this.options.get(options1);
            // Every other field is taken from userBean, so only the height changes.
            activity.updateUserInfo(activity.mUserBean.getNickname(), activity.mUserBean.getGender(), activity.mUserBean.getBirthday(), height, activity.mUserBean.getWeight(), activity.mUserBean.getAvatar(),
                    activity.mUserBean.getCountryId(), activity.mUserBean.getProvinceId(), activity.mUserBean.getCityId());
        }
    }
}
