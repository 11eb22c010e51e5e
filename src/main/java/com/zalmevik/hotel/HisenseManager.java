/*
 * Keeps one shared binder connection to a system service and forwards about two hundred calls to
 * it. init stores a Context and posts a bind message to a main-looper Handler, which calls
 * bindService and re-posts itself every 500 ms until onServiceConnected fills mService. On
 * connection the retries are cancelled, the single ready listener is told and a death recipient is
 * linked; if the remote process dies, binderDied unbinds and starts the retry loop again. Each
 * public wrapper reads mService once into a local and returns a fixed fallback (0, false, an empty
 * string, null, a zeroed array, or 50 for some defaults) when unbound or when the call throws.
 * Callers should call init first and wait for allServicesReady, because wrappers called earlier
 * return only fallbacks.
 */
package com.zalmevik.hotel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.android.server.hisense.IHisenseAidlInterface;

public class HisenseManager {

    public static final String TAG = "HisenseManager";
    /**
     * Lazily created by getInstance; all connection state lives in instance fields, so every
     * caller shares one binding and one listener.
     */
    public static HisenseManager INSTANCE;
    /**
     * Null before the first connection and after onServiceDisconnected, unbindAidlService or a
     * binder death; the retry handler and every wrapper branch on it.
     */
    public IHisenseAidlInterface mService;
    /**
     * Single slot: a later addServiceReadyListener replaces the earlier listener rather than
     * adding to it.
     */
    public IServicesReadyListener mIServicesReadyListener;
    /**
     * Set only by init; bindAidlService and unbindAidlService dereference it, so neither may run
     * before init.
     */
    public Context mContext;
    /**
     * Message code for the bind attempt; also the key used to cancel pending retries once
     * connected.
     */
    public static final int BIND_AIDL_SERVICE = 1001;
    /**
     * Milliseconds between bind attempts: with init at t=0, attempts run at 0, 500, 1000 ms and so
     * on until a connection arrives.
     */
    public static final int DELAY_MILLIS = 500;
    /**
     * Bound to the main looper, so bind attempts always run on the main thread, even when
     * binderDied posts the message from a binder thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BIND_AIDL_SERVICE:
                    Log.d(TAG, "handleMessage: mService=" + mService);
                    // Keep retrying the bind until the service is connected
                    if (mService == null) {
                        // The boolean result is only logged; a retry is scheduled either way, so
                        // the loop ends only when mService is set or the pending message is
                        // removed.
                        boolean isBind = bindAidlService();
                        Log.i(TAG, "isBind:  " + isBind);
                        // Example: if the connection lands at 1200 ms, the message queued for 1500
                        // ms is removed in onServiceConnected; if it somehow still ran, the null
                        // check above would stop it.
                        sendEmptyMessageDelayed(BIND_AIDL_SERVICE, DELAY_MILLIS);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by every bindService and unbindService call; the platform delivers these callbacks on
     * the application's main thread.
     */
    public final ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // asInterface wraps the raw binder in the interface type and yields null for a null
            // binder, so the rest of this method runs only for a real connection.
            mService = IHisenseAidlInterface.Stub.asInterface(service);
            if (mService != null) {
                // Drops any queued retry so no extra bindService call follows a successful
                // connection.
                mHandler.removeMessages(BIND_AIDL_SERVICE);
                // Read once so a listener swap during the callback cannot cause a null dereference
                // between the check and the call.
                IServicesReadyListener servicesReadyListener = mIServicesReadyListener;
                try {
                    if (servicesReadyListener != null) {
                        // Runs on every connection, including each reconnection after a binder
                        // death, so the listener must tolerate repeated calls; it runs before the
                        // death link, and a RemoteException from it would skip linkToDeath.
                        servicesReadyListener.allServicesReady();
                    }
                    // Registers mDeathRecipient so a crash of the remote process restarts the bind
                    // loop; this throws RemoteException if the binder is already dead.
                    mService.asBinder().linkToDeath(mDeathRecipient, 0);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears the reference and does not reschedule a bind; the binding made with
            // BIND_AUTO_CREATE stays registered, so the platform calls onServiceConnected again if
            // the service comes back.
            mService = null;
            Log.d(TAG, "onServiceDisconnected");
        }
    };

    /**
     * Called on a binder thread when the linked remote process dies; it hands the rebind to the
     * main-looper handler instead of binding here.
     */
    public final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "binderDied");
            // If onServiceDisconnected has already cleared mService, this does nothing and only
            // the rebind message below takes effect.
            unbindAidlService();
            // Posts with no delay, so the first rebind attempt runs on the main thread's next pass
            // and later ones follow at DELAY_MILLIS.
            mHandler.sendEmptyMessage(BIND_AIDL_SERVICE);
        }
    };


    /**
     * Get HisenseManager instance
     *
     * @return HisenseManager instance
     */
    public static HisenseManager getInstance() {
        // The outer check avoids taking the class lock after creation; the inner check stops two
        // threads that both saw null from creating two instances. The new instance has no context
        // and no binding until init is called.
        if (INSTANCE == null) {
            synchronized (HisenseManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HisenseManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Builds an implicit-style intent from a fixed action restricted to one package, and uses
     * BIND_AUTO_CREATE so the service is started if it is not running. Returns whether the system
     * accepted the bind request, not whether a connection exists yet.
     */
    public final boolean bindAidlService() {
        Log.i(TAG, "bindAidlService");
        final Intent intent = new Intent();
        intent.setAction("com.android.server.hisense.HisenseService");
        intent.setPackage("com.talrarex.sdk.demo");
        return mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    public final void unbindAidlService() {
        // Acts only while connected; when mService is already null the binding is left as is.
        IHisenseAidlInterface service = mService;
        if (service != null) {
            Log.i(TAG, "unbindAidlService");
            // Unbinds first so the platform sends no further callbacks to mConn for this binding.
            mContext.unbindService(mConn);
            // Unlinks the recipient so a later death of this binder cannot trigger binderDied and
            // restart the retry loop after an intentional unbind.
            service.asBinder().unlinkToDeath(mDeathRecipient, 0);
            // Cleared last so wrappers fall back to their defaults from here on.
            mService = null;
        }
    }

    /**
     * HisenseManager initialization
     * Must be called before use other interface
     *
     * @param context Application context
     */
    public void init(Context context) {
        // Must run before any other call: it stores the context used by bindAidlService and starts
        // the bind loop through the handler rather than binding directly, so the first attempt
        // always runs on the main thread.
        Log.d(TAG, "init: ");
        mContext = context;
        mHandler.sendEmptyMessage(BIND_AIDL_SERVICE);
    }

    /**
     * Close services and release connections
     */
    public void close() {
        // Stops pending bind attempts and releases the binding; afterwards every wrapper returns
        // its fallback until a later init binds again.
        mHandler.removeMessages(BIND_AIDL_SERVICE);
        if (mService != null) {
            unbindAidlService();
        } else if (mContext != null) {
            try {
                mContext.unbindService(mConn);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "close: service not bound");
            }
        }
    }


    public void addServiceReadyListener(IServicesReadyListener listener) {
        // The listener is not called at registration even if already connected; it fires only on
        // the next onServiceConnected, so register it before init.
        this.mIServicesReadyListener = listener;
    }


    /**
     * No-op while unbound; a RemoteException is printed and swallowed, so the caller cannot tell
     * whether the request reached the service.
     */
    public void startShowInternalImage(int type) {
        // Copying the field into a local means a concurrent clear from binderDied between the null
        // check and the call cannot cause a NullPointerException; every wrapper below repeats this
        // pattern.
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.startShowInternalImage(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same forwarding pattern: silently skipped while unbound, RemoteException printed and
     * swallowed.
     */
    public void stoptShowInternalImage() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.stoptShowInternalImage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pattern value is passed through unchanged; any range check is left to the service.
     */
    public void setInternalImagepattern(int pattern) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setInternalImagepattern(pattern);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Passes the state through unchanged; nothing is reported back, so read it again with
     * getToFacUiState to confirm.
     */
    public void setToFacUiState(int state) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setToFacUiState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get switch factory state
     *
     * @return switch factory state
     */
    public int getToFacUiState() {
        // Returns 0 both while unbound and after a RemoteException, so a real 0 from the service
        // cannot be told apart from a failure.
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getToFacUiState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Value is forwarded unchanged; failures are only printed.
     */
    public void setFactoryState(int state) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 is the fallback for an unbound service or a failed call, as well as a possible real
     * answer.
     */
    public int getFactoryState() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFactoryState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Takes no arguments and returns nothing; the only trace of a failure is the printed stack
     * trace.
     */
    public void setFactoryMac() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryMac();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fire-and-forget call; skipped entirely when mService is null.
     */
    public void setFactoryHdcp22() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryHdcp22();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same fire-and-forget shape as setFactoryHdcp22.
     */
    public void setFactoryHdcp14() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryHdcp14();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * No arguments are sent; what is written is decided on the service side.
     */
    public void setFactoryCountry() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryCountry();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns an empty string when unbound or when the call fails, never null from this side.
     */
    public String getFactoryCountry() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFactoryCountry();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * The mode integer is forwarded without validation.
     */
    public void setScreenCheck(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setScreenCheck(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fire-and-forget; a RemoteException is swallowed after printing.
     */
    public void clearMotherBlock() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.clearMotherBlock();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * No effect while unbound; nothing reports whether the service acted.
     */
    public void startFactoryState() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.startFactoryState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 doubles as the fallback value, so check the connection before trusting a 0.
     */
    public int getEnergySavingMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getEnergySavingMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Forwarded unchanged; read it back with getEnergySavingMode to confirm.
     */
    public void setEnergySavingMode(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setEnergySavingMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fire-and-forget; getAgingModeState is the only way to observe the result.
     */
    public void startAgingMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.startAgingMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same shape as startAgingMode, silently skipped while unbound.
     */
    public void stopAgingMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.stopAgingMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Falls back to 0 when unbound or when the call throws RemoteException.
     */
    public int getAgingModeState() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getAgingModeState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The boolean is passed straight through; failures are only printed.
     */
    public void showSnowPattern(boolean enterFacModel) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.showSnowPattern(enterFacModel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns 0 on any failure, which looks the same as a service that reports 0.
     */
    public int getUsageTime() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getUsageTime();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Forwards the int unchanged; no result comes back.
     */
    public void setUsageTime(int time) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setUsageTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getFactoryLanguage() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFactoryLanguage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * false covers three cases: unbound, RemoteException, or the service itself returning false.
     */
    public boolean setFactoryLanguageEnv(String language) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setFactoryLanguageEnv(language);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Takes no arguments; pair with setFactoryLanguageEnv, which does send a value.
     */
    public void setFactoryLanguage() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryLanguage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Forwarded unchanged; confirm it with getFactoryResetState.
     */
    public void setFactoryResetState(int state) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFactoryResetState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 is both the fallback and a possible real state.
     */
    public int getFactoryResetState() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFactoryResetState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The string is forwarded as given, including null; no format check happens here.
     */
    public void setTimeZone(String zoon) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setTimeZone(zoon);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns 0 when unbound or on RemoteException.
     */
    public int getTconType() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getTconType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Returns null on failure, unlike the white-balance getters that return zeroed arrays, so
     * callers must null-check before indexing.
     */
    public int[] getTconDevAddr(int devAddr) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getTconDevAddr(devAddr);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 0 is the fallback for both the unbound and the failed case.
     */
    public int getVcomValue() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getVcomValue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Returns the service's answer, or false when unbound or on RemoteException.
     */
    public boolean setVcomvalue(int value) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setVcomvalue(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Fire-and-forget; nothing signals success.
     */
    public void processF6saveVcom() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.processF6saveVcom();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The array is handed to the binder call as is; its required length is defined by the service,
     * not checked here.
     */
    public boolean setCustomColorTempModePara(int mode, int[] temp) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCustomColorTempModePara(mode, temp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Same contract as setCustomColorTempModePara: the service's boolean, or false on any failure.
     */
    public boolean setUserColorTempModePara(int mode, int[] temp) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setUserColorTempModePara(mode, temp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * null on failure, whereas getDefaultCustomColorTempModePara returns six zeros; callers must
     * handle both shapes.
     */
    public int[] getCustomColorTempModePara(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCustomColorTempModePara(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Also null when unbound or on RemoteException.
     */
    public int[] getUserColorTempModePara(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getUserColorTempModePara(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 0 when unbound or when the call fails.
     */
    public int getUserColorTempMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getUserColorTempMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Same fallback of 0 as getUserColorTempMode.
     */
    public int getCustomColorTempMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCustomColorTempMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * false when unbound, on RemoteException, or when the service refuses.
     */
    public boolean setCustomColorTempMode(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCustomColorTempMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Adds the force flag to setCustomColorTempMode; the flag is forwarded unchanged.
     */
    public boolean setCustomColorTempModeByForce(int mode, boolean force) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCustomColorTempModeByForce(mode, force);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The service's result, or false on any failure.
     */
    public boolean setUserColorTempMode(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setUserColorTempMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Same as setUserColorTempMode with a force flag passed through.
     */
    public boolean setUserColorTempModeByForce(int mode, boolean force) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setUserColorTempModeByForce(mode, force);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The type value is forwarded without a range check.
     */
    public void setScreenRotarion(int type) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setScreenRotarion(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns 0 on failure, which cannot be told apart from a real 0.
     */
    public int getScreenRotarion() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getScreenRotarion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Forwarded unchanged; failures are only printed.
     */
    public void setMenuRotarion(int type) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setMenuRotarion(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 fallback when unbound or on RemoteException.
     */
    public int getMenuRotarion() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getMenuRotarion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * On failure this returns an empty string, not def: for example getSystemProperties("k", "x")
     * while unbound yields "" rather than "x", so callers that need their default must apply it
     * themselves.
     */
    public String getSystemProperties(String key, String def) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSystemProperties(key, def);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Fire-and-forget; no indication of whether the service stored the value.
     */
    public void setSystemProperties(String key, String val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setSystemProperties(key, val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Counterpart to startFactoryState with the same silent-failure behaviour.
     */
    public void stopFactoryState() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.stopFactoryState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * No result is returned; failures are only printed.
     */
    public void resetCustomPictureSettings() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.resetCustomPictureSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Falls back to a new array of six zeros rather than null, so indexing 0 to 5 is always safe
     * but a failure reads as all-zero values.
     */
    public int[] getDefaultCustomColorTempModePara(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaultCustomColorTempModePara(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new int[6];
    }


    /**
     * Fire-and-forget; skipped while unbound.
     */
    public void initDefaultPicColorTuneData() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.initDefaultPicColorTuneData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fallbacks differ by cause: 0 when unbound, 50 when the call throws. It catches every
     * Exception, so unchecked exceptions carried back through the binder are swallowed too.
     */
    public int getDefaultPicColorTune(int tvin_pc_colortuning, int type) {
        IHisenseAidlInterface service = mService;
        if (service == null) {
            return 0;
        }
        try {
            return service.getDefaultPicColorTune(tvin_pc_colortuning, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 50;
    }


    /**
     * Catches Exception rather than only RemoteException, so any runtime exception from the call
     * also yields false.
     */
    public boolean setHisenseSerialNum(String serialNum) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setHisenseSerialNum(serialNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Empty string on any exception or while unbound.
     */
    public String getHisenseSerialNum() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getHisenseSerialNum();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Same fallbacks as getHisenseSerialNum.
     */
    public String getFristHisenseSerialNum() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFristHisenseSerialNum();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Falls back to 50 rather than 0, so an unbound service looks like a mid-range value.
     */
    public int getDefaultgetPicPqWbCorRed() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaultgetPicPqWbCorRed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 50;
    }


    /**
     * Fallback of 50, like the red and blue getters.
     */
    public int getDefaultgetPicPqWbCorGreen() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaultgetPicPqWbCorGreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 50;
    }


    /**
     * Fallback of 50 on any exception or while unbound.
     */
    public int getDefaultgetPicPqWbCorBlue() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaultgetPicPqWbCorBlue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 50;
    }


    /**
     * The service's boolean, or false on any exception.
     */
    public boolean setNoSignalStandby(int standby) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setNoSignalStandby(standby);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on any exception.
     */
    public int getNoSignalStandby() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getNoSignalStandby();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Returns 50 when unbound or on RemoteException; unlike the neighbouring getters it catches
     * only RemoteException, so unchecked exceptions reach the caller.
     */
    public int getdefaultBalance() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getdefaultBalance();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 50;
    }


    /**
     * false on any exception or while unbound.
     */
    public boolean setCurrentVolumeMin(int volumeVal) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCurrentVolumeMin(volumeVal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback on any exception.
     */
    public int getCurrentVolumeMin() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCurrentVolumeMin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Returns false on failure, the same as a service that declines the change.
     */
    public boolean setPowerOnDelayEnable(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setPowerOnDelayEnable(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound, which reads the same as a disabled setting.
     */
    public boolean getPowerOnDelayEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getPowerOnDelayEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The time is forwarded unchanged; false covers both failure and refusal.
     */
    public boolean setPowerOnDelay(int time) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setPowerOnDelay(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound or on any exception.
     */
    public int getPowerOnDelay() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getPowerOnDelay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Catches only RemoteException, so unchecked exceptions from the call reach the caller, while
     * the getter below swallows them.
     */
    public void setBootPlayListSourceEnable(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setBootPlayListSourceEnable(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * false on any exception or while unbound.
     */
    public boolean getBootPlayListSourceEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getBootPlayListSourceEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Fire-and-forget; only RemoteException is caught.
     */
    public void setFakePowerOff(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFakePowerOff(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * false on failure, indistinguishable from the setting being off.
     */
    public boolean getFakePowerOff() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFakePowerOff();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * No result; failures are printed only.
     */
    public void setSourceBakEnable(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setSourceBakEnable(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * false fallback on any exception.
     */
    public boolean getSourceBakEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSourceBakEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Channel value forwarded without validation.
     */
    public void setSourceBakMasterChannel(int val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setSourceBakMasterChannel(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 when unbound or on any exception.
     */
    public int getSourceBakMasterChannel() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSourceBakMasterChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Same shape as setSourceBakMasterChannel.
     */
    public void setSourceBakSlaveChannel(int val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setSourceBakSlaveChannel(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 fallback, same as the master-channel getter.
     */
    public int getSourceBakSlaveChannel() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSourceBakSlaveChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Empty string when unbound or on any exception.
     */
    public String getEthernetIPv6Address() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getEthernetIPv6Address();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Empty string fallback, like getEthernetIPv6Address.
     */
    public String getWifiIPv6Address() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getWifiIPv6Address();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * The service's result, or false when unbound or on RemoteException.
     */
    public boolean setCecIrControlEnable(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCecIrControlEnable(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false on any exception.
     */
    public boolean getCecIrControlEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCecIrControlEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Fire-and-forget; every exception, including unchecked ones, is swallowed.
     */
    public void setDefaultLauncher(String pkgname) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setDefaultLauncher(pkgname);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns null on failure, unlike most string getters here which return an empty string.
     */
    public String getDefaultLauncher() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaultLauncher();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * All four arguments are forwarded unchanged; false covers failure and refusal alike.
     */
    public boolean setWifiApEnableByConfig(String ssid, String psw, int enc, int channelNum) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setWifiApEnableByConfig(ssid, psw, enc, channelNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false on any exception or while unbound.
     */
    public boolean setMonitorId(String id) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setMonitorId(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * null fallback, so callers must null-check.
     */
    public String getMonitorId() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getMonitorId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Returns 0L when unbound or on any exception.
     */
    public long getDreamStartTime() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDreamStartTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The long is passed through; failures are printed only.
     */
    public void setDreamStartTime(long time) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setDreamStartTime(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Catches only RemoteException, unlike its getter, which catches all exceptions.
     */
    public boolean setDreamControlEnable(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setDreamControlEnable(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false on any exception.
     */
    public boolean getDreamControlEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDreamControlEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * null when unbound or on RemoteException.
     */
    public String getDreamPath() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDreamPath();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Fire-and-forget; any exception is swallowed.
     */
    public void setDreamPath(String path) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setDreamPath(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Falls back to 50 rather than 0.
     */
    public int getDefaulteqvalue() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaulteqvalue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 50;
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getDreamType() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDreamType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * No result; failures are printed only.
     */
    public void setDreamType(int type) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setDreamType(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * null fallback; callers must null-check the path.
     */
    public String getNoSignalPicPath() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getNoSignalPicPath();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * false on any exception, the same as a refusal from the service.
     */
    public boolean setNoSignalPicPath(String path) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setNoSignalPicPath(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getNoSignalPicType() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getNoSignalPicType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The type is forwarded without a check.
     */
    public boolean setNoSignalPicType(int type) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setNoSignalPicType(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Fire-and-forget; all exceptions are swallowed.
     */
    public void setFirstTempProtectFlag(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setFirstTempProtectFlag(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * false when unbound, which looks the same as the flag being clear.
     */
    public boolean getFirstTempProtectFlag() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getFirstTempProtectFlag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Same shape as setFirstTempProtectFlag.
     */
    public void setSecondTempProtectFlag(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setSecondTempProtectFlag(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * false fallback on RemoteException or while unbound.
     */
    public boolean getSecondTempProtectFlag() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSecondTempProtectFlag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Same shape as the first and second flag setters.
     */
    public void setThirdTempProtectFlag(boolean val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setThirdTempProtectFlag(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * false on failure, the same as a clear flag.
     */
    public boolean getThirdTempProtectFlag() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getThirdTempProtectFlag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The service's answer, or false on failure.
     */
    public boolean setNoSignalStandbyEnable(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setNoSignalStandbyEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false fallback when unbound or on RemoteException.
     */
    public boolean getNoSignalStandbyEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getNoSignalStandbyEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false covers both failure and refusal.
     */
    public boolean setCustomPictureMode(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCustomPictureMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getCustomPictureMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCustomPictureMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The service's boolean, or false when unbound or on RemoteException.
     */
    public boolean restoreSystemSettings() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.restoreSystemSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The path and orientation flag are forwarded as given; false on failure.
     */
    public boolean setBootLogo(String path, boolean isLandscape) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setBootLogo(path, isLandscape);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * null fallback; the isLandscape flag picks which value the service returns.
     */
    public String getBootLogo(boolean isLandscape) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getBootLogo(isLandscape);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Same contract as setBootLogo.
     */
    public boolean setBootAnimation(String path, boolean isLandscape) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setBootAnimation(path, isLandscape);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * null when unbound or on RemoteException.
     */
    public String getBootAnimation(boolean isLandscape) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getBootAnimation(isLandscape);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * true only means the call reached the service without a RemoteException; the service reports
     * no result for it.
     */
    public boolean showVcomView(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.showVcomView(enable);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Fire-and-forget; all exceptions are swallowed.
     */
    public void setAudioChannel(int channel) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setAudioChannel(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getAudioChannel() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getAudioChannel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Like showVcomView, true means only that the forwarded call did not throw RemoteException.
     */
    public boolean setCustomWifiApEnable(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setCustomWifiApEnable(enable);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The degree value is forwarded unchanged; all exceptions are swallowed.
     */
    public void setVideoRotation(int degree) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setVideoRotation(degree);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 0 fallback, which also reads as a real 0-degree answer.
     */
    public int getVideoRotation() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getVideoRotation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Fire-and-forget; skipped entirely while unbound.
     */
    public void clearHdcpKey() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.clearHdcpKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The service's boolean, or false when unbound or on RemoteException.
     */
    public boolean setFactoryCountryEnv(String language) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setFactoryCountryEnv(language);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public boolean setCecEnable(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setCecEnable(enable);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound or on RemoteException; read this back rather than relying on the setter's
     * return.
     */
    public boolean getCecEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCecEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public boolean setCecAutoPowerOffEnable(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setCecAutoPowerOffEnable(enable);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false fallback on failure.
     */
    public boolean getCecAutoPowerOffEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCecAutoPowerOffEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public boolean setCecAutoWakeUpEnable(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.setCecAutoWakeUpEnable(enable);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound or on RemoteException.
     */
    public boolean getCecAutoWakeUpEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCecAutoWakeUpEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Logs the call before checking the connection, so the log shows the request even when only
     * the empty-string fallback comes back.
     */
    public String getSoftwareVersion() {
        Log.d(TAG, "getSoftwareVersion");
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSoftwareVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Logs first as well; returns an empty string on failure.
     */
    public String getDeviceID() {
        Log.d(TAG, "getDeviceID");
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDeviceID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Empty string fallback when unbound or on RemoteException.
     */
    public String getSerialNumber() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSerialNumber();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * The path is forwarded as given; no result comes back.
     */
    public void shotScreen(String path) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.shotScreen(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The key code is forwarded unchanged; false covers failure and refusal.
     */
    public boolean injectKey(int keyCode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.injectKey(keyCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Fire-and-forget; skipped while unbound.
     */
    public void startSystemSettingMenu() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.startSystemSettingMenu();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The service's boolean, or false when unbound or on RemoteException.
     */
    public boolean shutdownSystem() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.shutdownSystem();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false on failure, same as a refusal.
     */
    public boolean setBootModel(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setBootModel(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound or on RemoteException.
     */
    public int getBootModel() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getBootModel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The int is forwarded without validation; false on failure.
     */
    public boolean shutdownScreen(int val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.shutdownScreen(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Both paths are forwarded unchanged; false covers unbound, RemoteException and a failed
     * install.
     */
    public boolean installSilentApp(String src, String dst) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.installSilentApp(src, dst);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound, on RemoteException, or when the service reports failure.
     */
    public boolean uninstallApp(String packName) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.uninstallApp(packName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * No range check on this side; the service decides what volume values it accepts.
     */
    public boolean setVolume(int volume) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setVolume(volume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound, which reads the same as a real 0.
     */
    public int getVolume() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * false covers both failure and refusal.
     */
    public boolean setMuteFlag(boolean mute) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setMuteFlag(mute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false fallback, indistinguishable from not muted.
     */
    public boolean getMuteFlag() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getMuteFlag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Forwarded unchanged; false on failure.
     */
    public boolean setDefaultVolume(int currentVolume) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setDefaultVolume(currentVolume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound or on RemoteException.
     */
    public int getDefaultVolume() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDefaultVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * false when unbound or on RemoteException.
     */
    public boolean setMaxVolume(int max) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setMaxVolume(max);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback, so a failed read looks like a maximum of 0.
     */
    public int getMaxVolume() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getMaxVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Fire-and-forget; nothing signals whether the service acted.
     */
    public void rebootDevice() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.rebootDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The service's boolean, or false on failure.
     */
    public boolean setOTAUpgradeEnable(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setOTAUpgradeEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound, the same as disabled.
     */
    public boolean getOTAUpgradeEnable() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getOTAUpgradeEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The path is forwarded unchanged; false covers failure and refusal.
     */
    public boolean installOTAPackage(String packagePath) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.installOTAPackage(packagePath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Sends the three date fields in one call; no range check happens here.
     */
    public boolean setSystemTime_Year(int year, int month, int day) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setSystemTime_Year(year, month, day);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Sends the three time-of-day fields in one call; false on failure.
     */
    public boolean setSystemTime_Hour(int hour, int minute, int second) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setSystemTime_Hour(hour, minute, second);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The array is forwarded as is; its expected length is defined by the service.
     */
    public boolean setWhiteBalanceGain(int[] gain) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setWhiteBalanceGain(gain);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Falls back to a new three-element zero array rather than null, so indexing 0 to 2 is safe
     * but a failure reads as all zeros.
     */
    public int[] getWhiteBalanceGain() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getWhiteBalanceGain();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new int[3];
    }


    /**
     * Same contract as setWhiteBalanceGain.
     */
    public boolean setWhiteBalanceOffset(int[] offset) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setWhiteBalanceOffset(offset);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Also falls back to three zeros rather than null.
     */
    public int[] getWhiteBalanceOffset() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getWhiteBalanceOffset();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new int[3];
    }


    /**
     * The source number and path are forwarded together; false on failure.
     */
    public boolean setCurrentInputSource(int source, String path) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCurrentInputSource(source, path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getCurrentInputSource() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCurrentInputSource();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * false covers failure and refusal.
     */
    public boolean setStartupInputSource(int source) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setStartupInputSource(source);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound.
     */
    public int getStartupInputSource() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getStartupInputSource();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * No range check here; false on failure.
     */
    public boolean setBrightness(int brightness) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setBrightness(brightness);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback, indistinguishable from a real 0.
     */
    public int getBrightness() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getBrightness();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Forwarded unchanged; false on failure.
     */
    public boolean setContrast(int contrast) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setContrast(contrast);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getContrast() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getContrast();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The service's boolean, or false on failure.
     */
    public boolean setBackLightValue(int backLight) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setBackLightValue(backLight);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback on failure.
     */
    public int getBackLightValue() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getBackLightValue();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Forwarded unchanged; false when unbound or on RemoteException.
     */
    public boolean setSaturation(int staturation) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setSaturation(staturation);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on failure.
     */
    public int getSaturation() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getSaturation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The Rect is handed to the binder call as given; false on failure.
     */
    public boolean setSourceWindow(Rect hdmi2Rect) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setSourceWindow(hdmi2Rect);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The index is forwarded without a check.
     */
    public boolean setGammaMode(int index) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setGammaMode(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound or on RemoteException.
     */
    public int getGammaMode() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getGammaMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * false covers failure and refusal.
     */
    public boolean setDynamicContrast(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setDynamicContrast(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound, the same as off.
     */
    public boolean getDynamicContrast() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getDynamicContrast();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Index and array go through unchanged; the array length is the service's concern.
     */
    public boolean setColorCorrection(int index, int[] colors) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setColorCorrection(index, colors);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Falls back to three zeros rather than null.
     */
    public int[] getColorCorrection(int index) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getColorCorrection(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new int[3];
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getNetType() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getNetType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * Empty string fallback, never null from this side.
     */
    public String getIpAddress() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getIpAddress();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getMacAddress() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getMacAddress();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * false when unbound, which reads as not connected.
     */
    public boolean isWiFiConnected() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.isWiFiConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Same false fallback as isWiFiConnected.
     */
    public boolean isEthernetNetworkConnected() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.isEthernetNetworkConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * All three strings are forwarded unchanged; no result comes back.
     */
    public void connectWifi(String ssid, String psw, String safe) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.connectWifi(ssid, psw, safe);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fire-and-forget; skipped while unbound.
     */
    public void autoConnectEthernet() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                service.autoConnectEthernet();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The four address strings are forwarded without format checks; false covers failure and
     * refusal.
     */
    public boolean manualConnectEthernet(String ipaddress, String netmask, String gateway, String dns) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.manualConnectEthernet(ipaddress, netmask, gateway, dns);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The service's boolean, or false on failure.
     */
    public boolean setWifiApState(boolean enable) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setWifiApState(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * false when unbound, the same as disabled.
     */
    public boolean getWifiApState() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getWifiApState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Forwarded unchanged; false on failure.
     */
    public boolean setNoOpreationStandbyTime(int time) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setNoOpreationStandbyTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound or on RemoteException.
     */
    public int getNoOpreationStandbyTime() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getNoOpreationStandbyTime();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * The int goes through unchanged; false on failure.
     */
    public boolean setMemc(int val) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setMemc(val);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 when unbound or on RemoteException.
     */
    public int getMemc() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getMemc();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * false covers failure and refusal.
     */
    public boolean setCustomColorSpace(int mode) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCustomColorSpace(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 0 fallback when unbound.
     */
    public int getCustomColorSpace() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCustomColorSpace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * All five schedule values are forwarded unchanged; setTimerSwitchInfo sends the same fields
     * plus a source type and channel array.
     */
    public boolean setTimedSwitch(boolean enable, boolean isOnOrOff, int week, int hour, int min) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setTimedSwitch(enable, isOnOrOff, week, hour, min);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The string is forwarded as given; false on failure.
     */
    public boolean setCA(String cas) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setCA(cas);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * null fallback, unlike the network string getters that return empty strings.
     */
    public String getCA() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.getCA();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The service's boolean, or false when unbound or on RemoteException.
     */
    public boolean resetCustomSoundSettings() {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.resetCustomSoundSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Value, table name and key are forwarded in that order; false on failure.
     */
    public boolean setSettingsDBValue(int val, String db, String key) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setSettingsDBValue(val, db, key);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Extends setTimedSwitch with a source type and channel array, all forwarded unchanged; false
     * covers unbound, RemoteException and refusal.
     */
    public boolean setTimerSwitchInfo(boolean enable, boolean isOnOrOff, int week, int hour, int min, int sourceType, int[] channel) {
        IHisenseAidlInterface service = mService;
        if (service != null) {
            try {
                return service.setTimerSwitchInfo(enable, isOnOrOff, week, hour, min, sourceType, channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


}
