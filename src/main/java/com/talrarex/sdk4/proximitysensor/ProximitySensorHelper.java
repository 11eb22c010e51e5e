/*
 * Forwards proximity sensor requests to the sensor interface of the platform service obtained from
 * XbhAidlApi, fetching it again on every call so no state is held here. Listener registration,
 * sensor setup, presence, status and the enable flag all return booleans. Any RemoteException is
 * printed and reported as false, so false covers both a negative answer and a failed call.
 */
package com.talrarex.sdk4.proximitysensor;

import android.os.RemoteException;

import xbh.platform.aidl.XbhAidlApi;
import xbh.platform.aidl.listener.IProximitySensorListener;

public class ProximitySensorHelper {

    public static final String TAG = "XBH-SDK-" + ProximitySensorHelper.class.getSimpleName();

    public boolean  registerProximityListener(IProximitySensorListener listener){
        try {
            // The listener is handed to the service as is; pass the same object to
            // unRegisterProximityListener to remove it.
            return  XbhAidlApi.getInstance().getProximitySensorInterface().registerProximityListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean  unRegisterProximityListener(IProximitySensorListener listener){
        try {
            return XbhAidlApi.getInstance().getProximitySensorInterface().unRegisterProximityListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The service's result is returned as is; nothing in this class calls initSensor before the
     * other methods, so any order the sensor needs is up to the caller.
     */
    public boolean initSensor(){
        try {
            return XbhAidlApi.getInstance().getProximitySensorInterface().initSensor();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    public boolean isSensorExist(){
        try {
            return XbhAidlApi.getInstance().getProximitySensorInterface().isSensorExist();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean getProximitySensorStatus(){
        try {
            return XbhAidlApi.getInstance().getProximitySensorInterface().getProximitySensorStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getProximitySensorEnable(){
        try {
            return XbhAidlApi.getInstance().getProximitySensorInterface().getProximitySensorEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

    }
    public boolean setProximitySensorEnable(boolean enable){
        try {
            return XbhAidlApi.getInstance().getProximitySensorInterface().setProximitySensorEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
