/*
 * Defines a three-call Binder contract in which each call carries at most one string in and
 * returns a string or a string list. A caller turns an IBinder into this interface with
 * Stub.asInterface. That returns the in-process object when one is registered under DESCRIPTOR,
 * and otherwise wraps the binder in Proxy. Proxy writes the interface token and argument into a
 * Parcel, sends it with a transaction code, and reads back either an exception or the result.
 * Stub.onTransact checks the token, calls the abstract method and writes the reply in the same
 * order, so both sides must agree on DESCRIPTOR and the three codes.
 */
package com.ixtemex.android.common.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the tester toolbox's generator service (another app), in the shape the
 * AIDL compiler gives: Stub for a service side, Proxy for calls into the remote service.
 */
public interface IGeneratorService extends IInterface {

    String getSign(String source) throws RemoteException;

    String decode(String encoded) throws RemoteException;

    List<String> getItems() throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IGeneratorService {
        /**
         * The token both sides write and check; a proxy using a different string fails
         * enforceInterface on the service side.
         */
        private static final String DESCRIPTOR = "com.ixtemex.android.common.aidl.IGeneratorService";
        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order; renumbering them on
         * one side only routes calls to the wrong method.
         */
        static final int TRANSACTION_getSign = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_decode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getItems = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // returns it and asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IGeneratorService interface, generating a proxy if needed.
         */
        public static IGeneratorService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached with the same
            // descriptor; calls then go straight to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGeneratorService) {
                return (IGeneratorService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the token, so a client can read
                // the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getSign:
                    // Throws SecurityException when the caller did not write this descriptor
                    // first, so the payload is never read.
                    data.enforceInterface(DESCRIPTOR);
                    String sign = getSign(data.readString());
                    // The no-exception marker must come before the value, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(sign);
                    return true;
                case TRANSACTION_decode:
                    data.enforceInterface(DESCRIPTOR);
                    String decoded = decode(data.readString());
                    reply.writeNoException();
                    reply.writeString(decoded);
                    return true;
                case TRANSACTION_getItems:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> items = getItems();
                    reply.writeNoException();
                    reply.writeStringList(items);
                    return true;
            }
            // Unknown codes fall through to Binder, which handles its own built-in codes and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGeneratorService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getSign(String source) throws RemoteException {
                return callWithString(TRANSACTION_getSign, source);
            }

            @Override
            public String decode(String encoded) throws RemoteException {
                return callWithString(TRANSACTION_decode, encoded);
            }

            /**
             * Shared body of getSign and decode: both send the token and then one string, and
             * differ only in the transaction code.
             */
            private String callWithString(int code, String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(arg);
                    // Flags 0 makes a blocking two-way call; the reply is filled before this
                    // returns.
                    mRemote.transact(code, data, reply, 0);
                    // Re-throws on this side any exception the service wrote into the reply,
                    // before the result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getItems() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getItems, data, reply, 0);
                    reply.readException();
                    // Builds a new ArrayList from the reply; a null list written by the service
                    // reads back as null.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
