/*
 * Stand-in for the XBH platform SDK's proximity sensor interface returned by
 * XbhAidlApi.getProximitySensorInterface(), with the members ProximitySensorHelper calls.
 */
package xbh.platform.aidl;

import android.os.RemoteException;

import xbh.platform.aidl.listener.IProximitySensorListener;

public interface IProximitySensorInterface {
    boolean registerProximityListener(IProximitySensorListener listener) throws RemoteException;

    boolean unRegisterProximityListener(IProximitySensorListener listener) throws RemoteException;

    boolean initSensor() throws RemoteException;

    boolean isSensorExist() throws RemoteException;

    boolean getProximitySensorStatus() throws RemoteException;

    boolean getProximitySensorEnable() throws RemoteException;

    boolean setProximitySensorEnable(boolean enable) throws RemoteException;
}
