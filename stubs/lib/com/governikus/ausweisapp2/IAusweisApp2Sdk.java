// Stands in for the eID client's (AusweisApp2 SDK's) service interface, not served by any registry: the
// app binds the client's Android service, connects a session with its callback and sends it JSON
// commands; the client answers through the callback with JSON messages. Called members only; the
// binder is used in the app's own process (no cross-process proxy).
package com.governikus.ausweisapp2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAusweisApp2Sdk extends IInterface {

    String DESCRIPTOR = "com.governikus.ausweisapp2.IAusweisApp2Sdk";

    /** Opens the session {@code sessionId}; the client's messages of it go to {@code callback}. */
    boolean connectSdk(String sessionId, IAusweisApp2SdkCallback callback) throws RemoteException;

    /** Sends one JSON command of the session. */
    boolean send(String sessionId, String messageFromClient) throws RemoteException;

    abstract class Stub extends Binder implements IAusweisApp2Sdk {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAusweisApp2Sdk asInterface(IBinder binder) {
            // A binder from another process gives null in this stub, unlike generated AIDL code,
            // which wraps such a binder in a proxy.
            return binder == null ? null : (IAusweisApp2Sdk) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
