/*
 * Receives network requests over Binder and serves them through a NetworkDelegate, which the Stub
 * casts itself to. Code 1 runs a request to completion and replies with a ParcelableResponse
 * holding the whole body, the headers, the status code and the statistics. Code 2 starts an
 * asynchronous send that is given a RemoteListener and replies with a future binder. Code 3
 * replies with the connection's binder. Every request argument is preceded by a 1/0 presence
 * marker, and a zero marker passes null on.
 */
package network.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import network.channel.aidl.adapter.CallResult;
import network.channel.request.RequestConfig;
import network.channel.unified.NetworkDelegate;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import java.io.ByteArrayOutputStream;

public interface RemoteNetwork extends IInterface {


    public static abstract class Stub extends Binder implements RemoteNetwork {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "a.a.i.l");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            ParcelableRequest parcelableRequest;
            ParcelableRequest parcelableRequest2;
            IBinder iBinder;
            switch (i) {
                case 1: {
                    parcel.enforceInterface("a.a.i.l");
                    if (parcel.readInt() != 0) {
                        parcelableRequest = ParcelableRequest.CREATOR.createFromParcel(parcel);
                    } else {
                        parcelableRequest = null;
                    }
                    NetworkDelegate networkDelegate = (NetworkDelegate) this;
                    // The response is always written back, so failures become negative codes
                    // inside it rather than Binder exceptions.
                    ParcelableResponse response = new ParcelableResponse();
                    try {
                        CallResult callResult = (CallResult) networkDelegate.getConnection(parcelableRequest);
                        ByteStream byteStream = callResult.getStream();
                        if (byteStream != null) {
                            // Drain the whole body into memory
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(byteStream.length() > 0 ? byteStream.length() : 1024);
                            ByteArray byteArray = anet.channel.bytes.a_2.a_3.a.a(2048);
                            while (true) {
                                // read returns -1 at the end of the stream; every other count is
                                // appended from the start of the same reused buffer.
                                int read = byteStream.read(byteArray.getBuffer());
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(byteArray.getBuffer(), 0, read);
                            }
                            response.setBytes(outputStream.toByteArray());
                        }
                        int statusCode = callResult.getStatusCode();
                        // A negative status drops any body already read and leaves the headers
                        // unset.
                        if (statusCode < 0) {
                            response.setBytes(null);
                        } else {
                            response.headers = callResult.getHeaders();
                        }
                        response.setCode(statusCode);
                        response.statistics = callResult.getStatistics();
                    } catch (RemoteException e) {
                        response.setCode(-103);
                        String message = e.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            response.desc = StringUtils.concatString(response.desc, "|", message);
                        }
                    } catch (Exception e) {
                        response.setCode(-201);
                    }
                    parcel2.writeNoException();
                    // Marker 1 tells the reader that a response follows, which is always so on
                    // this path.
                    parcel2.writeInt(1);
                    response.writeToParcel(parcel2, 1);
                    return true;
                }
                case 2: {
                    parcel.enforceInterface("a.a.i.l");
                    if (parcel.readInt() != 0) {
                        parcelableRequest2 = ParcelableRequest.CREATOR.createFromParcel(parcel);
                    } else {
                        parcelableRequest2 = null;
                    }
                    // Reads the listener binder that follows the request and passes it to
                    // asyncSend.
                    RemoteListener listener = RemoteListener.Stub.asInterface(parcel.readStrongBinder());
                    NetworkDelegate networkDelegate = (NetworkDelegate) this;
                    RemoteFuture future;
                    try {
                        // A failure here is logged with the request host, or null when there is no
                        // request, and rethrown as a RemoteException carrying the original
                        // message.
                        future = networkDelegate.asyncSend(new RequestConfig(parcelableRequest2, networkDelegate.context, false), listener);
                    } catch (Exception e) {
                        ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", parcelableRequest2 != null ? parcelableRequest2.host : null, e, new Object[0]);
                        throw new RemoteException(e.getMessage());
                    }
                    parcel2.writeNoException();
                    if (future != null) {
                        iBinder = future.asBinder();
                    } else {
                        iBinder = null;
                    }
                    // A null future is sent as a null binder.
                    parcel2.writeStrongBinder(iBinder);
                    return true;
                }
                case 3:
                    parcel.enforceInterface("a.a.i.l");
                    if (parcel.readInt() != 0) {
                        parcelableRequest2 = ParcelableRequest.CREATOR.createFromParcel(parcel);
                    } else {
                        parcelableRequest2 = null;
                    }
                    IInterface connection = ((NetworkDelegate) this).getConnection(parcelableRequest2);
                    parcel2.writeNoException();
                    // The connection's own binder is returned so the caller can talk to it
                    // directly.
                    parcel2.writeStrongBinder(connection.asBinder());
                    return true;
                // Answers a descriptor query with the interface string.
                case 1598968902:
                    parcel2.writeString("a.a.i.l");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
