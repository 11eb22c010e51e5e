/*
 * Stand-in for the binder pool of the vendor's "ext service" (com.fensarel.extmanager), the system
 * service of TCL signage panels that hands out one binder per manager code. The vendor library
 * and its service are not on this machine, so the pool answers in-process: code 1 (the device
 * manager that TDeviceManager asks for) is a local DevicesManagerService; every other code has no
 * binder here and gets null, which the callers already treat as "service not ready".
 * queryBinder never waits: TDeviceManager.getInstance() calls it on the main thread.
 */
package com.fensarel.extmanager;

import android.os.IBinder;

public class BinderPool {

    public static final int BINDER_DEVICE = 1;

    private static volatile BinderPool sInstance;

    private DevicesManagerService mDevicesManager;

    private BinderPool() {
    }

    public static BinderPool getInstance() {
        if (sInstance == null) {
            synchronized (BinderPool.class) {
                if (sInstance == null) {
                    sInstance = new BinderPool();
                }
            }
        }
        return sInstance;
    }

    public synchronized IBinder queryBinder(int binderCode) {
        if (binderCode == BINDER_DEVICE) {
            if (mDevicesManager == null) {
                mDevicesManager = new DevicesManagerService();
            }
            return mDevicesManager;
        }
        return null;
    }
}
