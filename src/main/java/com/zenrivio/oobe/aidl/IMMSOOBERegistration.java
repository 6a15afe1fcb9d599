/*
 * The Java form of the AIDL interface IMMSOOBERegistration (as the aidl tool writes it):
 *   interface IMMSOOBERegistration { RegResult initiateRegistration(in Bundle bundle); }
 */
package com.zenrivio.oobe.aidl;

/**
 * The registration service that partner apps bind to (OOBEService).
 */
public interface IMMSOOBERegistration extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements IMMSOOBERegistration {
        /**
         * Both sides must use this exact string: the proxy writes it as the interface token,
         * onTransact checks it with enforceInterface, and asInterface looks up the local object by
         * it.
         */
        private static final java.lang.String DESCRIPTOR = "com.zenrivio.oobe.aidl.IMMSOOBERegistration";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into an IMMSOOBERegistration interface, generating a proxy if needed. */
        public static IMMSOOBERegistration asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the caller gets the stub itself and calls it directly, with no
            // parceling; otherwise a Proxy sends each call through transact.
            if (iin instanceof IMMSOOBERegistration) {
                return (IMMSOOBERegistration) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initiateRegistration: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 0 stands for a null Bundle; any other value means a Bundle
                    // follows. This matches what Proxy writes.
                    android.os.Bundle arg0 = data.readInt() != 0
                            ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    RegResult result = this.initiateRegistration(arg0);
                    // The exception header goes before the result because Proxy calls
                    // readException before it reads the result marker.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMMSOOBERegistration {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public RegResult initiateRegistration(android.os.Bundle bundle) throws android.os.RemoteException {
                // Both parcels come from the shared pool and go back in the finally block, even
                // when transact throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_initiateRegistration, data, reply, 0);
                    // Rethrows any exception the remote side wrote; otherwise the 1/0 marker tells
                    // whether a RegResult follows.
                    reply.readException();
                    return reply.readInt() != 0 ? RegResult.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The only call code; Stub and Proxy both use it.
         */
        static final int TRANSACTION_initiateRegistration = android.os.IBinder.FIRST_CALL_TRANSACTION;
    }

    /**
     * The bundle may arrive as null, and a null return reaches the caller as null.
     */
    RegResult initiateRegistration(android.os.Bundle bundle) throws android.os.RemoteException;
}
