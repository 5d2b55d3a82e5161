/*
 * Rebuilds a ParcelableEvent from a Parcel in the order code, message, serialized data; any
 * Throwable during reading is dropped and the partly filled event is still returned.
 */
package network.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import network.channel.data.SerializableData;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Starts at zero and nulls; any field a failed read never reaches keeps these values.
        ParcelableEvent parcelableEvent = new ParcelableEvent(0, null, null, null);
        try {
            parcelableEvent.code = parcel.readInt();
            parcelableEvent.message = parcel.readString();
            parcelableEvent.data = (SerializableData) parcel.readSerializable();
        } catch (Throwable unused) {
        }
        return parcelableEvent;
    }

    @Override
    public Object[] newArray(int i) {
        return new ParcelableEvent[i];
    }
}
