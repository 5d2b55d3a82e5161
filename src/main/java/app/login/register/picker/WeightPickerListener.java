/*
 * Reacts to each value change of the weight NumberPicker in RegisterWeightFragment. It copies the
 * new value into the fragment's weight field, tells the fragment's listener, if any, and saves the
 * weight under USER_WEIGHT in the user info preferences.
 */
package app.login.register.picker;

import android.content.SharedPreferences;
import android.widget.NumberPicker;

import app.mvp.PrefsStore;
import app.prefs.UserInfoPrefs;

import com.peldelia.moonochina.module.login.fragment.RegisterWeightFragment;

public class WeightPickerListener implements NumberPicker.OnValueChangeListener {
    public final RegisterWeightFragment fragment;

    public WeightPickerListener(RegisterWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.fragment.weight = newVal;
        if (fragment.listener != null)
            fragment.listener.onStateChanged(fragment, fragment.ready);
        PrefsStore store = UserInfoPrefs.getInstance();
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.putInt("USER_WEIGHT", fragment.weight);
        editor.apply();
    }
}
