/*
 * RxJava filter that decides whether a Bluetooth flow may continue.
 */
package app.share;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import app.ble.BluetoothHelper;
import app.helper.CommonUtils;

import com.peldelia.moonochina.R;

import io.reactivex.functions.Predicate;

public final class BluetoothPredicate implements Predicate<Boolean> {
    public final Activity activity;

    public BluetoothPredicate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Boolean onValue) {

        // A false value shows a dialog saying the app cannot reach the wristband because Bluetooth
        // is off, and the item is stopped. A true value passes only when the adapter is already
        // enabled. Otherwise the system is asked to turn Bluetooth on and the item is stopped. A
        // null value throws NullPointerException on unboxing.
        boolean onNext = (boolean) onValue;
        if (!onNext) {

            String tip = CommonUtils.getStringById(R.string.theapplicationcannotaccessawristband)
                    + "\n" + CommonUtils.getStringById(R.string.bluetooth_off);

            CommonUtils.showTextDialog(activity, tip);
            return false;
        } else {
            if (!BluetoothHelper.Holder.instance.isBluetoothEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The answer to the enable request arrives in the activity's onActivityResult with
                // request code 99. The stream must be started again after Bluetooth is turned on.
                activity.startActivityForResult(enableBtIntent, (int) 99);
                return false;
            } else {
                return true;
            }
        }
    }
}
