package app.module.mine.fragment;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import java.util.List;

/**
 * Keeps the unit picker's title on the unit under the wheel while it turns.
 */
public class UnitChangeListener implements OnOptionsSelectChangeListener {
    public final MineFragment fragment;
    public final List<String> units;

    public UnitChangeListener(MineFragment fragment, List<String> units) {
        this.fragment = fragment;
        this.units = units;
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        fragment.unitPicker.setTitleText(units.get(options1));
    }
}
