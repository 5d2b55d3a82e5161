/*
 * Registration page for picking a height on a number picker bounded to 100–250, starting at a
 * stored height when one exists, otherwise at 175. Picker changes are handed to a
 * HeightPickerListener built with this fragment.
 */
package com.peldelia.moonochina.module.login.fragment;

import app.login.register.picker.HeightPickerListener;
import app.mvp.ViewPresenter;
import app.prefs.UserInfoPrefs;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.picker.NumberPickerView;

public class RegisterHeightFragment extends RegisterBaseFragment {
    public int height = 175;
    public NumberPickerView pickerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_height;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Marked ready at once because the picker always holds a value; this method makes no
        // listener call.
        ready = true;
        int uHeight = UserInfoPrefs.getInstance().prefs.getInt("USER_HEIGHT", 0);
        // A stored 0 counts as unset and leaves the default 175, so a saved height of 0 cannot be
        // restored.
        if (uHeight != 0)
            height = uHeight;
        pickerView.setMinValue(100);
        pickerView.setMaxValue(250);
        pickerView.setValue(height);
        pickerView.setOnValueChangedListener(new HeightPickerListener(this));
    }

    public int getHeight() {
        return height;
    }

}
