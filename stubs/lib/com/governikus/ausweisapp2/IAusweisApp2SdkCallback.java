// Stands in for the eID client's (AusweisApp2 SDK's) callback interface, not served by any registry:
// the client hands each JSON message of a session to it. Called members only (see IAusweisApp2Sdk).
package com.governikus.ausweisapp2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAusweisApp2SdkCallback extends IInterface {

    /** One JSON message of the client. */
    void receive(String json) throws RemoteException;

    abstract class Stub extends Binder implements IAusweisApp2SdkCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
