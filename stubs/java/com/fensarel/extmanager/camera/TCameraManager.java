/*
 * Stand-in for the vendor library's camera manager com.fensarel.extmanager.camera.TCameraManager (TCL "ext
 * service"). The app only obtains it through getInstance() (JarModule) and calls nothing on it,
 * so the stand-in has no other member.
 */
package com.fensarel.extmanager.camera;

public class TCameraManager {

    private static volatile TCameraManager sInstance;

    private TCameraManager() {
    }

    public static TCameraManager getInstance() {
        if (sInstance == null) {
            synchronized (TCameraManager.class) {
                if (sInstance == null) {
                    sInstance = new TCameraManager();
                }
            }
        }
        return sInstance;
    }
}
