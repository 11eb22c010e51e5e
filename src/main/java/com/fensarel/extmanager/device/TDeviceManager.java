/*
 * Client-side facade that forwards device queries and commands to a remote IDevicesManager service
 * reached through BinderPool. One shared instance is built by getInstance(), and its constructor
 * makes a first attempt to fetch the proxy. The proxy is cached in mTDeviceManagerProxy and reused
 * until a death notification clears it, so the next call queries the pool again. Every wrapper
 * either reuses or refetches that proxy and forwards its arguments unchanged. When the service is
 * unreachable or the call throws RemoteException, the wrapper returns a fixed fallback ("", null,
 * -1 or false) or does nothing.
 */
package com.fensarel.extmanager.device;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.fensarel.extmanager.BinderPool;
import com.fensarel.extmanager.device.callback.IScreenStatusCallback;
import com.fensarel.extmanager.device.callback.IScreenStatusListener;
import com.fensarel.extmanager.util.MyLogUtils;

public class TDeviceManager {

    /**
     * Cached service proxy shared by every wrapper. It is null before the first successful lookup
     * and again after the death recipient in getService() fires. A RemoteException from an
     * ordinary call does not clear it.
     */
    public IDevicesManager mTDeviceManagerProxy = null;
    public final static String TAG = "EXT-TDeviceManager";
    /**
     * The field is volatile so that the double-checked locking in getInstance() never hands
     * another thread a partly constructed instance.
     */
    public static volatile TDeviceManager sInstance = null;

    /**
     * If the service is not ready yet, construction still succeeds with a null proxy, and each
     * later wrapper call tries the lookup again.
     */
    public TDeviceManager() {
        // Get the Ext Service binder
        getService();
    }

    /**
     * Double-checked locking keeps the common path lock-free. The second null test inside the lock
     * stops two racing first callers from each building an instance.
     */
    public static TDeviceManager getInstance() {
        if (sInstance == null) {
            synchronized (TDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new TDeviceManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns the cached proxy, or performs one lookup through BinderPool and caches the result.
     * Every other method funnels through this one and uses its return value. It returns null while
     * the binder is unavailable, and callers treat that as "skip the remote call".
     */
    public final IDevicesManager getService() {
        final IDevicesManager cached = mTDeviceManagerProxy;
        if (cached != null) {
            return cached;
        }
        // An AIDL Stub.asInterface call returns null for a null binder, so a pool that has nothing
        // to hand out ends in the null branch below rather than an exception.
        final IDevicesManager proxy = IDevicesManager.Stub.asInterface(BinderPool.getInstance().queryBinder(1));
        mTDeviceManagerProxy = proxy;
        if (proxy == null) {

            Log.w(TAG, "ext service has not init finish, IDevicesManager is null");
            return null;
        }
        // linkToDeath throws RemoteException if the remote process is already dead. That exception
        // is printed, the cache is cleared and null is returned, so the next call queries the
        // pool again.
        try {
            // The recipient runs when the hosting process dies. Linking it is what lets the cache
            // heal itself without any caller noticing.
            final IBinder binder = proxy.asBinder();
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    MyLogUtils.w(TAG, "binderDied: ");
                    // Unlinking before dropping the reference means this recipient is not held on
                    // the dead binder. Setting the field to null makes the next getService() call
                    // query the pool again.
                    binder.unlinkToDeath(this, 0);
                    mTDeviceManagerProxy = null;
                }
            }, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
            mTDeviceManagerProxy = null;
            return null;
        }
        return proxy;
    }

    /**
     * Uses the value returned by getService() in a local variable rather than rereading the field.
     * If the service is missing or the call throws, the result is "" rather than null.
     */
    public String getTopPackage() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getTopPackage();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same local-variable pattern as getTopPackage(). Callers get "" both when nothing is reported
     * and when the service is unreachable.
     */
    public String getTopActivity() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getTopActivity();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * The crop rectangle, target size and output path go to the service unchanged, with no
     * validation here. A false result covers an unreachable service, a RemoteException and a
     * failure reported by the service, and the caller cannot tell these apart.
     */
    public boolean screenShot(String imagePath, int left, int top, int right, int bottom, int desiredWidth, int desiredHeight) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.screenShot(imagePath, left, top, right, bottom, desiredWidth, desiredHeight);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The value is not range-checked here. When the service is unavailable the call is silently
     * dropped and the caller gets no signal.
     */
    public void setBacklight(int value) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setBacklight(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the service is missing or the call throws. If the service itself ever
     * answers -1, the caller cannot tell that answer from this fallback.
     */
    public int replaceBootLogoAnimation(String zipFile, String logoVideoFile){
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.replaceBootLogoAnimation(zipFile,logoVideoFile);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int getProjectId() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getProjectId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * This and the following identity and network getters fall back to null, not "", so callers
     * must null-check before using the string.
     */
    public String getSn() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getSn();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the service is missing or the call throws.
     */
    public String getUuId() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getUuId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null fallback, unlike getDeviceType() and getDeviceModel(), which fall back to "".
     */
    public String getDeviceName() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getDeviceName();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The name is forwarded as given, including null or empty values. The call is a silent no-op
     * while the service is unavailable.
     */
    public void setDeviceName(String deviceName) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setDeviceName(deviceName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null fallback when the proxy cannot be obtained or the remote call fails.
     */
    public String getHotspotSSid() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getHotspotSSid();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null fallback. The value is passed straight through from the service with no caching here.
     */
    public String getHotspotPwd() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getHotspotPwd();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null fallback. The code is read fresh from the service on every call.
     */
    public String getProjectionScreenCode() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getProjectionScreenCode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get Weather
     */
    public String getWeather() {
        // Null fallback. Each call is a fresh remote request, so repeated calls pay the binder
        // round trip every time.
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getWeather();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Void command. If the proxy cannot be obtained, nothing happens and nothing is reported.
     */
    public void setScreenOn() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setScreenOn();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen off
     */
    public void setScreenOff() {
        // Counterpart of setScreenOn() with the same silent no-op when the service is unavailable.
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setScreenOff();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Get Screen Status
     */
    public boolean getScreenStatus() {
        // Returns false both for an unreachable service and for a genuine false answer from the
        // service, so callers cannot tell the two apart.
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getScreenStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Registration is keyed by packageName. A null or empty name is logged and ignored before any
     * service lookup. Each call wraps the caller's listener in a new IScreenStatusCallback.Stub,
     * which is the object actually sent over binder.
     */
    public void registerScreenStatusChargeListener(final String packageName, final IScreenStatusListener listener) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                Log.d(TAG, "registerScreenStatusChargeListener:the packageName is empty");
                return;
            }
            IDevicesManager service = getService();
            if (service != null) {
                // The anonymous stub captures listener, so the listener stays reachable for as
                // long as the service holds this callback. Incoming binder calls on a stub run on
                // a binder thread, not the main thread.
                service.registerScreenStatusChargeListener(packageName, new IScreenStatusCallback.Stub() {
                    @Override
                    public void screenStatusListener(boolean status) throws RemoteException {
                        // A null listener is accepted at registration time. Its callbacks are then
                        // simply dropped here.
                        if (listener != null) {
                            listener.screenStatusListener(status);
                        }
                    }
                });
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only packageName is sent, so unregistering removes whatever the service stored for that
     * name. The listener object plays no part in it.
     */
    public void unregisterScreenStatusChargeListener(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                Log.d(TAG, "unregisterScreenStatusChargeListener:the packageName is empty");
                return;
            }
            IDevicesManager service = getService();
            if (service != null) {
                service.unregisterScreenStatusChargeListener(packageName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fire-and-forget request. No result comes back, and it is dropped when the service is
     * unavailable.
     */
    public void openSettings() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.openSettings();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fire-and-forget pattern as openSettings().
     */
    public void openWhiteboard() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.openWhiteboard();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is forwarded as given, including null. The debug log is written only once a proxy
     * exists.
     */
    public void openFileManager(String path) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                Log.d(TAG, "openFileManager:the path is " + path);
                service.openFileManager(path);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget request with no result.
     */
    public void openProjectionScreen() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.openProjectionScreen();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget request that is silently skipped without a proxy.
     */
    public void openMoreApp() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.openMoreApp();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget request with no return value.
     */
    public void openWelcomePage() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.openWelcomePage();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget request with no return value.
     */
    public void openHomePage() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.openHomePage();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * The flag is logged and then forwarded. Nothing is logged if the proxy cannot be obtained.
     */
    public void openClearAPP(boolean isAutoClear) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                Log.d(TAG, "openClearAPP:the isAutoClear is " + isAutoClear);
                service.openClearAPP(isAutoClear);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to "" rather than null.
     */
    public String getDeviceType() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getDeviceType();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to "" when the service is missing or the call throws.
     */
    public String getNTPService() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getNTPService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The address string is not validated here. False means an unreachable service, a
     * RemoteException, or a rejection by the service.
     */
    public boolean setNTPService(String serverAddress) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.setNTPService(serverAddress);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false when unavailable, which matches a "disabled" answer.
     */
    public boolean isADBEnable() {

        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.isADBEnable();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Silent no-op when the service is unavailable, so callers that need confirmation should read
     * back with isADBEnable().
     */
    public void setADBEnable(boolean enable) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setADBEnable(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three integers go to the service unchanged. Any range checking or month numbering
     * convention belongs to the service, not to this wrapper.
     */
    public void setDay(int year, int monthOfYear, int dayOfMonth) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setDay(year, monthOfYear, dayOfMonth);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are forwarded without range checks. The call is a silent no-op without a proxy.
     */
    public void setTime(int hourOfDay, int minute) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setTime(hourOfDay, minute);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag. Read it back with is24HourFormat() to confirm it took effect.
     */
    public void set24HourFormat(boolean is24HourView) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.set24HourFormat(is24HourView);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False fallback, which cannot be told apart from a genuine 12-hour answer.
     */
    public boolean is24HourFormat() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.is24HourFormat();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * False fallback when the service is missing or the call throws.
     */
    public boolean isAutoTime() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.isAutoTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Silent no-op when the service is unavailable.
     */
    public void setAutoTime(boolean auto) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setAutoTime(auto);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Falls back to "" when the service is missing or the call throws.
     */
    public String getCurrentTimeZone() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getCurrentTimeZone();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The zone string is forwarded as given, with no validation here.
     */
    public void setTimeZone(String timeZone) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setTimeZone(timeZone);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to "" when unavailable.
     */
    public String getTimeType() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getTimeType();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Forwarded unchanged. Nothing is reported back if the call is dropped.
     */
    public void setTimeType(String timeType) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setTimeType(timeType);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False fallback, indistinguishable from a "disabled" answer.
     */
    public boolean isUsbEnable() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.isUsbEnable();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Silent no-op without a proxy.
     */
    public void setUsbEnable(boolean enable) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setUsbEnable(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to "" when unavailable.
     */
    public String getMac() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getMac();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to "" when unavailable.
     */
    public String getSystemVersion() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getSystemVersion();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The volume is not clamped here. Any range handling happens in the service.
     */
    public void setVolume(int volume) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setVolume(volume);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The package name is forwarded as given, including null or empty values.
     */
    public void setBootApp(String packageName) {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setBootApp(packageName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to "" when unavailable.
     */
    public String getBootApp() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getBootApp();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * This and the next two space getters return long values from the service and fall back to -1,
     * which a caller can use to detect an unavailable service.
     */
    public long getSystemSpace() {

        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getSystemSpace();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Falls back to -1 when the service is missing or the call throws.
     */
    public long getUsedSpace() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getUsedSpace();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Falls back to -1 when the service is missing or the call throws.
     */
    public long getSurplusSpace() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getSurplusSpace();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A parameterless remote command, dropped silently when the service is unavailable.
     */
    public void setLogVLevel() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                service.setLogVLevel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Falls back to -1.
     */
    public int getBacklight() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getBacklight();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Falls back to "" when the service is missing or the call throws.
     */
    public String getDeviceModel() {
        try {
            IDevicesManager service = getService();
            if (service != null) {
                return service.getDeviceModel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }
}
