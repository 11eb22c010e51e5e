/*
 * Stand-in for the vendor's AIDL callback com.fensarel.extmanager.device.callback
 * .IScreenStatusCallback, through which the ext service reports screen on/off. In-process only:
 * the Stub is a local Binder and asInterface returns it through queryLocalInterface.
 */
package com.fensarel.extmanager.device.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScreenStatusCallback extends IInterface {

    abstract class Stub extends Binder implements IScreenStatusCallback {
        public static final String DESCRIPTOR = "com.fensarel.extmanager.device.callback.IScreenStatusCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScreenStatusCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IScreenStatusCallback) {
                return (IScreenStatusCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void screenStatusListener(boolean status) throws RemoteException;
}
