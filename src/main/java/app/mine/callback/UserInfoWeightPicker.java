package app.mine.callback;

import android.view.View;

import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;

import c.b.a.c.d_2;

import java.util.List;

/**
 * Applies the picked weight and sends an update only when the chosen value differs from the
 * current one.
 */
public class UserInfoWeightPicker implements d_2 {
    public final UserInfoActivity activity;
    public final int selectedIndex;
    public final List options;

    public UserInfoWeightPicker(UserInfoActivity activity,int selectedIndex,List options) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.options = options;
    }

    @Override
    public void a(int options1, int option2, int options3, View v) {
        // selectedIndex is compared with the picked option's value, so it must hold the current
        // weight, and options must hold Integers. Example: options [50, 51, 52] with options1 1
        // picks 51; nothing is sent if selectedIndex is 51.
        if (selectedIndex != (int) this.options.get(options1)) {
            int weight = (int) this.options.get(options1);
            // Every other field is taken from userBean, so only the weight changes.
            activity.updateUserInfo(activity.userBean.getNickname(), activity.userBean.getGender(), activity.userBean.getBirthday(), activity.userBean.getHeight(), weight, activity.userBean.getAvatar(),
                    activity.userBean.getCountryId(), activity.userBean.getProvinceId(), activity.userBean.getCityId());
        }
    }
}
