/*
 * Stand-in for the vendor library's sound manager com.fensarel.extmanager.sound.TSoundManager (TCL "ext
 * service"). The app only obtains it through getInstance() (JarModule) and calls nothing on it,
 * so the stand-in has no other member.
 */
package com.fensarel.extmanager.sound;

public class TSoundManager {

    private static volatile TSoundManager sInstance;

    private TSoundManager() {
    }

    public static TSoundManager getInstance() {
        if (sInstance == null) {
            synchronized (TSoundManager.class) {
                if (sInstance == null) {
                    sInstance = new TSoundManager();
                }
            }
        }
        return sInstance;
    }
}
