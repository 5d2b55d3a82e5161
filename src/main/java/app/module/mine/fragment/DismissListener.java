package app.module.mine.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

/**
 * Wires the unit picker's own layout: the cancel view closes it, the finish view confirms the
 * unit under the wheel and closes it. The picker is read at click time, because this runs while
 * it is being built.
 */
public class DismissListener implements CustomListener {
    public final MineFragment fragment;

    public DismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void customLayout(View v) {
        v.findViewById(R.id.iv_cancel).setOnClickListener(view -> fragment.unitPicker.dismiss());
        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
            fragment.unitPicker.returnData();
            fragment.unitPicker.dismiss();
        });
    }
}
