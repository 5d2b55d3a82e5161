/*
 * Defines a Binder interface for pushing response pieces back to a caller: data chunks, events,
 * headers with a code, a byte stream registration and a status query. Stub.asInterface hands back
 * the local object when the binder lives in this process and otherwise wraps it in a Proxy. Each
 * Proxy method writes the interface token and a 1/0 presence marker before any parcelable
 * argument, then transacts with a fixed code from 1 to 5. Stub.onTransact checks the token, reads
 * the same layout in the same order and forwards the call. Each reply carries the exception status
 * first and then any return value.
 */
package network.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import network.channel.aidl.adapter.RemoteService;

public interface RemoteListener extends IInterface {
    void sendData(ParcelableData parcelableData) throws RemoteException;

    byte getStatus() throws RemoteException;

    void sendEvent(ParcelableEvent parcelableEvent) throws RemoteException;

    boolean processHeader(int i, ParcelableHeader parcelableHeader) throws RemoteException;

    void registerStream(ByteStream byteStream) throws RemoteException;


    /**
     * Receiving side: subclasses supply the methods, and onTransact turns each incoming
     * transaction into a single call on this object as a RemoteService.
     */
    public static abstract class Stub extends Binder implements RemoteListener {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on its own
            // binder finds it.
            attachInterface(this, "a.a.i.j");
        }

        public static RemoteListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("a.a.i.j");
            // A binder from another process, or a local interface of a different type, gets a
            // Proxy that sends every call through transact.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteListener)) {
                return new Proxy(binder);
            }
            return (RemoteListener) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            ParcelableData parcelableData;
            ParcelableEvent parcelableEvent;
            ParcelableHeader parcelableHeader;
            // These codes must match the ones each Proxy method passes to transact, and every
            // argument must be read in the order the Proxy wrote it.
            switch (i) {
                case 1:
                    parcel.enforceInterface("a.a.i.j");
                    // A zero marker means the caller passed null, so no parcelable body follows.
                    if (parcel.readInt() != 0) {
                        parcelableData = (ParcelableData) ParcelableData.CREATOR.createFromParcel(parcel);
                    } else {
                        parcelableData = null;
                    }
                    ((RemoteService) this).sendData(parcelableData);
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("a.a.i.j");
                    if (parcel.readInt() != 0) {
                        parcelableEvent = (ParcelableEvent) ParcelableEvent.CREATOR.createFromParcel(parcel);
                    } else {
                        parcelableEvent = null;
                    }
                    ((RemoteService) this).sendEvent(parcelableEvent);
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("a.a.i.j");
                    // The int argument comes before the presence marker, matching the order in
                    // which Proxy.processHeader writes them.
                    int readInt = parcel.readInt();
                    if (parcel.readInt() != 0) {
                        parcelableHeader = (ParcelableHeader) ParcelableHeader.CREATOR.createFromParcel(parcel);
                    } else {
                        parcelableHeader = null;
                    }
                    boolean processed = ((RemoteService) this).processHeader(readInt, parcelableHeader);
                    parcel2.writeNoException();
                    // The reply carries 1 or 0, according to what the call returned.
                    parcel2.writeInt(processed ? 1 : 0);
                    return true;
                case 4:
                    parcel.enforceInterface("a.a.i.j");
                    ByteStream byteStream = ByteStream.Stub.asInterface(parcel.readStrongBinder());
                    ((RemoteService) this).registerStream(byteStream);
                    parcel2.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface("a.a.i.j");
                    // The status byte follows the no-exception marker; Proxy.getStatus reads them
                    // back in that order.
                    byte status = ((RemoteService) this).getStatus();
                    parcel2.writeNoException();
                    parcel2.writeByte(status);
                    return true;
                // Answers a descriptor query with the interface string, without checking a token
                // first.
                case 1598968902:
                    parcel2.writeString("a.a.i.j");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Sending side for a binder in another process: each method packs its arguments into a
         * fresh Parcel and waits in transact until the reply arrives.
         */
        public static class Proxy implements RemoteListener {
            /**
             * The binder that every transaction goes to; asBinder returns it.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendData(ParcelableData parcelableData) throws RemoteException {
                // Both Parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("a.a.i.j");
                    if (parcelableData != null) {
                        obtain.writeInt(1);
                        parcelableData.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 0 makes this a blocking call that waits for the reply Parcel.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows on this side any exception the remote implementation reported in
                    // its reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void sendEvent(ParcelableEvent parcelableEvent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("a.a.i.j");
                    if (parcelableEvent != null) {
                        obtain.writeInt(1);
                        parcelableEvent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean processHeader(int i, ParcelableHeader parcelableHeader) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("a.a.i.j");
                    boolean z = true;
                    obtain.writeInt(i);
                    if (parcelableHeader != null) {
                        obtain.writeInt(1);
                        parcelableHeader.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // Any nonzero reply int counts as true; for example, 1 gives true and 0 gives
                    // false.
                    if (obtain2.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerStream(ByteStream byteStream) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("a.a.i.j");
                    IBinder iBinder = null;
                    if (byteStream != null) {
                        iBinder = byteStream.asBinder();
                    }
                    // A null stream is sent as a null binder.
                    obtain.writeStrongBinder(iBinder);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public byte getStatus() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("a.a.i.j");
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    // The status byte is read only after readException has confirmed that the call
                    // did not fail.
                    return obtain2.readByte();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
