/*
 * Stand-in for dev.jahidhasanco:NetworkUsage's Util (the library is not served by the
 * registries). getSubscriberId answers the SIM's subscriber id (IMSI) where the system lets the
 * app read it: before Android 10 and with READ_PHONE_STATE granted; otherwise, or with no SIM or
 * telephony, it answers null.
 */
package dev.jahidhasanco.networkusage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class Util {
    private Util() {
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSubscriberId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? null : telephony.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
