/*
 * Registration step that picks a body weight. initViews marks the step ready, restores a saved
 * value and sets up the number picker. WeightPickerListener gets this fragment and reacts to value
 * changes.
 */
package com.peldelia.moonochina.module.login.fragment;

import app.prefs.UserInfoPrefs;
import app.login.register.picker.WeightPickerListener;
import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.picker.NumberPickerView;

/**
 * 注册：体重
 */
public class RegisterWeightFragment extends RegisterBaseFragment {

    public NumberPickerView pickerView;

    /**
     * Starting value when nothing is saved; getWeight returns the current value.
     */
    public int weight = 65;

    public RegisterWeightFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_weight;
    }

    @Override
    public void initViews() {
        // The picker always holds a value, so this step can move on without any input.
        ready = true;
        int saveWeight = UserInfoPrefs.getInstance().prefs.getInt("USER_WEIGHT", 0);
        // A stored 0 means no weight was saved yet, so the default of 65 stays.
        if (saveWeight != 0)
            weight = saveWeight;

        // Weights are limited to 10–200; the initial value falls inside this range.
        pickerView.setMinValue(10);
        pickerView.setMaxValue(200);
        pickerView.setValue(weight);
        pickerView.setOnValueChangedListener(new WeightPickerListener(this));
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    public int getWeight() {
        return weight;
    }

}
