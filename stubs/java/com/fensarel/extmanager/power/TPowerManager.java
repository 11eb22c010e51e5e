/*
 * Stand-in for the vendor library's power manager com.fensarel.extmanager.power.TPowerManager (TCL "ext
 * service"). The app only obtains it through getInstance() (JarModule) and calls nothing on it,
 * so the stand-in has no other member.
 */
package com.fensarel.extmanager.power;

public class TPowerManager {

    private static volatile TPowerManager sInstance;

    private TPowerManager() {
    }

    public static TPowerManager getInstance() {
        if (sInstance == null) {
            synchronized (TPowerManager.class) {
                if (sInstance == null) {
                    sInstance = new TPowerManager();
                }
            }
        }
        return sInstance;
    }
}
