/*
 * RxJava filter that lets any item through only while location services are on, as reported by
 * BluetoothHelper. When they are off, it shows a dialog with the location_off text and stops the
 * item.
 */
package app.share;

import android.app.Activity;

import app.ble.BluetoothHelper;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.TextDialog;

import io.reactivex.functions.Predicate;

public final class LocationServicePredicate implements Predicate<Object> {
    public final Activity activity;

    public LocationServicePredicate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Object onValue) {
        // The item's value is never read; only the device's location state decides the result.
        if (!BluetoothHelper.Holder.instance.isLocationEnabled()) {
            String tip = activity.getResources().getString(R.string.location_off);
            TextDialog.Builder b = new TextDialog.Builder(activity);
            b.message = tip;
            new TextDialog(b).show();
            return false;
        } else {
            return true;
        }
    }
}
