/*
 * Stand-in for the vendor library's log helper com.fensarel.extmanager.util.MyLogUtils: writes to
 * logcat.
 */
package com.fensarel.extmanager.util;

import android.util.Log;

public class MyLogUtils {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
