/*
 * Holds the fields of one outgoing request (URL, method, headers, parameters, body, timeouts),
 * which RequestCreator fills from a Parcel; getHeader looks up a single header by exact key.
 */
package network.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.BodyEntry;

import java.util.Map;

public class ParcelableRequest implements Parcelable {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new RequestCreator();
    public BodyEntry body;
    public int connectTimeout;
    public String contentType;
    /**
     * formParams and queryParams stay null unless the incoming Parcel marks them as present.
     */
    public Map<String, String> formParams = null;
    public String host;
    public Map<String, String> headers;
    public int readTimeout;
    public int type;
    public Map<String, String> queryParams = null;
    public boolean allowRedirect;
    public String bizId;
    public String method;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public String getHeader(String str) {
        Map<String, String> map = this.headers;
        // With no header map at all, every lookup gives null.
        if (map == null) {
            return null;
        }
        return map.get(str);
    }
}
