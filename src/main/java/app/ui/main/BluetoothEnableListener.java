package app.ui.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import app.ble.BluetoothHelper;

import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.MainActivity;

/**
 * Dialog confirm handler on MainActivity that asks the system to turn Bluetooth on through
 * ACTION_REQUEST_ENABLE, but only while it is off.
 */
public class BluetoothEnableListener implements TextDialog.OnConfirmListener {
    public final MainActivity activity;

    public BluetoothEnableListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!BluetoothHelper.Holder.instance.isBluetoothEnabled()) {
            Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 99 identifies this answer when it returns to the activity's
            // onActivityResult.
            activity.startActivityForResult(enable, 99);
        }
    }
}
