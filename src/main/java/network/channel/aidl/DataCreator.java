/*
 * Rebuilds a ParcelableData from a Parcel by reading three ints, then a byte count and, when that
 * count is positive, a byte array of exactly that size; any exception is dropped silently and the
 * partly filled object is still returned.
 */
package network.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelableData parcelableData = new ParcelableData();
        try {
            parcelableData.type = parcel.readInt();
            parcelableData.flag = parcel.readInt();
            parcelableData.index = parcel.readInt();
            int readInt = parcel.readInt();
            // A count of zero or below leaves payload unassigned, and no array is read.
            if (readInt > 0) {
                byte[] bArr = new byte[readInt];
                parcel.readByteArray(bArr);
                parcelableData.payload = bArr;
            }
        } catch (Exception unused) {
        }
        return parcelableData;
    }

    @Override
    public Object[] newArray(int i) {
        return new ParcelableData[i];
    }
}
