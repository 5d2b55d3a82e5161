package app.mine.callback;

import android.view.View;

import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;

import c.b.a.c.d_2;

import java.util.List;

/**
 * Applies the picked height and sends an update only when the chosen value differs from the
 * current one.
 */
public class UserInfoHeightPicker implements d_2 {
    public final UserInfoActivity activity;
    public final int selectedIndex;
    public final List options;

    public UserInfoHeightPicker(UserInfoActivity activity, int selectedIndex, List options) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.options = options;
    }

    @Override
    public void a(int options1, int option2, int options3, View v) {
        // selectedIndex is compared with the picked option's value, so it must hold the current
        // height, and options must hold Integers. Example: options [150, 151, 152] with options1 2
        // picks 152; nothing is sent if selectedIndex is 152.
        if (selectedIndex != (int) this.options.get(options1)) {
            int height = (int) this.options.get(options1);
            // Every other field is taken from userBean, so only the height changes.
            activity.updateUserInfo(activity.userBean.getNickname(), activity.userBean.getGender(), activity.userBean.getBirthday(), height, activity.userBean.getWeight(), activity.userBean.getAvatar(),
                    activity.userBean.getCountryId(), activity.userBean.getProvinceId(), activity.userBean.getCityId());
        }
    }
}
