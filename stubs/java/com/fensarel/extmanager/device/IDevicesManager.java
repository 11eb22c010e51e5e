/*
 * Stand-in for the vendor's AIDL interface com.fensarel.extmanager.device.IDevicesManager (the
 * device manager of the TCL "ext service"), with the members TDeviceManager calls. Only the
 * in-process side is written: Stub.asInterface hands back a local Stub found through
 * queryLocalInterface and null for anything else, since no remote service exists here.
 */
package com.fensarel.extmanager.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.fensarel.extmanager.device.callback.IScreenStatusCallback;

public interface IDevicesManager extends IInterface {

    /**
     * Unlike a Stub generated by the AIDL tool, this one does not override onTransact, so a Binder
     * call from another process falls to Binder's default handling, which answers only the
     * framework's built-in transaction codes and none of the methods declared below.
     */
    abstract class Stub extends Binder implements IDevicesManager {
        public static final String DESCRIPTOR = "com.fensarel.extmanager.device.IDevicesManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDevicesManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDevicesManager) {
                return (IDevicesManager) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    String getTopPackage() throws RemoteException;

    String getTopActivity() throws RemoteException;

    boolean screenShot(String imagePath, int left, int top, int right, int bottom, int desiredWidth, int desiredHeight) throws RemoteException;

    void setBacklight(int value) throws RemoteException;

    int getBacklight() throws RemoteException;

    int replaceBootLogoAnimation(String zipFile, String logoVideoFile) throws RemoteException;

    int getProjectId() throws RemoteException;

    String getSn() throws RemoteException;

    String getUuId() throws RemoteException;

    String getDeviceName() throws RemoteException;

    void setDeviceName(String deviceName) throws RemoteException;

    String getDeviceModel() throws RemoteException;

    String getDeviceType() throws RemoteException;

    String getHotspotSSid() throws RemoteException;

    String getHotspotPwd() throws RemoteException;

    String getProjectionScreenCode() throws RemoteException;

    String getWeather() throws RemoteException;

    void setScreenOn() throws RemoteException;

    void setScreenOff() throws RemoteException;

    boolean getScreenStatus() throws RemoteException;

    void registerScreenStatusChargeListener(String packageName, IScreenStatusCallback callback) throws RemoteException;

    void unregisterScreenStatusChargeListener(String packageName) throws RemoteException;

    void openSettings() throws RemoteException;

    void openWhiteboard() throws RemoteException;

    void openFileManager(String path) throws RemoteException;

    void openProjectionScreen() throws RemoteException;

    void openMoreApp() throws RemoteException;

    void openWelcomePage() throws RemoteException;

    void openHomePage() throws RemoteException;

    void openClearAPP(boolean isAutoClear) throws RemoteException;

    String getNTPService() throws RemoteException;

    boolean setNTPService(String serverAddress) throws RemoteException;

    boolean isADBEnable() throws RemoteException;

    void setADBEnable(boolean enable) throws RemoteException;

    void setDay(int year, int monthOfYear, int dayOfMonth) throws RemoteException;

    void setTime(int hourOfDay, int minute) throws RemoteException;

    void set24HourFormat(boolean is24HourView) throws RemoteException;

    boolean is24HourFormat() throws RemoteException;

    boolean isAutoTime() throws RemoteException;

    void setAutoTime(boolean auto) throws RemoteException;

    String getCurrentTimeZone() throws RemoteException;

    void setTimeZone(String timeZone) throws RemoteException;

    String getTimeType() throws RemoteException;

    void setTimeType(String timeType) throws RemoteException;

    boolean isUsbEnable() throws RemoteException;

    void setUsbEnable(boolean enable) throws RemoteException;

    String getMac() throws RemoteException;

    String getSystemVersion() throws RemoteException;

    void setVolume(int volume) throws RemoteException;

    void setBootApp(String packageName) throws RemoteException;

    String getBootApp() throws RemoteException;

    long getSystemSpace() throws RemoteException;

    long getUsedSpace() throws RemoteException;

    long getSurplusSpace() throws RemoteException;

    void setLogVLevel() throws RemoteException;
}
