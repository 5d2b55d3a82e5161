/*
 * Rebuilds a ParcelableHeader from a Parcel, reading an optional header map guarded by a marker
 * int and then the status code; read errors are logged and the partial object is returned.
 */
package network.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.util.ALog;

public final class HeaderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelableHeader parcelableHeader = new ParcelableHeader();
        try {
            // Only a marker of exactly 1 means a map follows; any other value skips straight to
            // reading the code.
            if (parcel.readInt() == 1) {
                parcelableHeader.headers = parcel.readHashMap(ParcelableHeader.class.getClassLoader());
            }
            parcelableHeader.code = parcel.readInt();
        } catch (Throwable th) {
            ALog.e("anet.ParcelableHeader", "[readFromParcel]", null, th, new Object[0]);
        }
        return parcelableHeader;
    }

    @Override
    public Object[] newArray(int i) {
        return new ParcelableHeader[i];
    }
}
