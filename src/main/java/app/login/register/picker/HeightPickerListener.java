/*
 * Reacts to each value change of the height NumberPicker in RegisterHeightFragment. It copies the
 * new value into the fragment's height field, notifies the fragment's listener if one is set, and
 * saves the height under USER_HEIGHT in the user info preferences.
 */
package app.login.register.picker;

import android.content.SharedPreferences;
import android.widget.NumberPicker;

import app.mvp.PrefsStore;
import app.prefs.UserInfoPrefs;

import com.peldelia.moonochina.module.login.fragment.RegisterHeightFragment;

public class HeightPickerListener implements NumberPicker.OnValueChangeListener {
    public final RegisterHeightFragment fragment;

    public HeightPickerListener(RegisterHeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fragment.height = newVal;
        if (fragment.listener != null) {
            // The fragment's ready flag is passed as it stands; this listener never changes it.
            fragment.listener.onStateChanged(fragment, fragment.ready);
        }
        PrefsStore store = UserInfoPrefs.getInstance();
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.putInt("USER_HEIGHT", fragment.height);
        // apply() writes in the background, so frequent scroll steps do not block the UI thread on
        // disk writes.
        editor.apply();
    }
}
