/*
 * Handles the picker's confirm: the wheel index picks an entry from units, and only when it
 * differs from the fragment's unit text does it save, show it and post an empty string tagged
 * "UPDATE_MEASURE_UNIT" on the default event bus.
 */
package app.module.mine.fragment;

import android.view.View;

import app.prefs.AppPrefs;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import common.util.PrefsUtils;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * Stores the picked blood-pressure unit under "sphygm_unit" and tells the home page to redraw.
 * Picking the unit already shown changes nothing.
 */
public class UnitPickerListener implements OnOptionsSelectListener {
    public final MineFragment fragment;
    public final List<String> units;

    public UnitPickerListener(MineFragment fragment, List<String> units) {
        this.fragment = fragment;
        this.units = units;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        String unit = units.get(options1);
        // The text on screen stands for the current unit, so a repeated pick skips the write and
        // the event.
        if (!unit.equals(fragment.mUnitView.getText().toString())) {
            PrefsUtils.putString(AppPrefs.getInstance().prefs, "sphygm_unit", unit);
            fragment.mUnitView.setText(unit);
            EventBus.getDefault().post("", "UPDATE_MEASURE_UNIT");
        }
    }
}
