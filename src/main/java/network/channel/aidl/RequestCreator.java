/*
 * Rebuilds a ParcelableRequest from a Parcel field by field; the read order below is the wire
 * layout, so the writing side must produce exactly this order. If any read throws, a warning is
 * logged and the object comes back with the fields read so far, while later fields keep their
 * defaults.
 */
package network.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.BodyEntry;
import anet.channel.util.ALog;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelableRequest parcelableRequest = new ParcelableRequest();
        try {
            parcelableRequest.type = parcel.readInt();
            parcelableRequest.url = parcel.readString();
            parcelableRequest.method = parcel.readString();
            // Only an int of exactly 1 enables redirects; 0 or any other value disables them.
            parcelableRequest.allowRedirect = parcel.readInt() == 1;
            parcelableRequest.contentType = parcel.readString();
            // Each map is preceded by a marker int; zero means absent and leaves the map null.
            if (parcel.readInt() != 0) {
                parcelableRequest.queryParams = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
            }
            if (parcel.readInt() != 0) {
                parcelableRequest.formParams = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
            }
            parcelableRequest.body = (BodyEntry) parcel.readParcelable(ParcelableRequest.class.getClassLoader());
            parcelableRequest.connectTimeout = parcel.readInt();
            parcelableRequest.readTimeout = parcel.readInt();
            parcelableRequest.bizId = parcel.readString();
            parcelableRequest.host = parcel.readString();
            if (parcel.readInt() != 0) {
                parcelableRequest.headers = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
            }
        } catch (Throwable th) {
            ALog.w("anet.ParcelableRequest", "[readFromParcel]", null, th, new Object[0]);
        }
        return parcelableRequest;
    }

    @Override
    public Object[] newArray(int i) {
        return new ParcelableRequest[i];
    }
}
