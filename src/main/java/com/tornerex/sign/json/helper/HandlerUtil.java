/*
 * Schedules a delayed launch of SplashScreenActivity and keeps the Handler and Runnable in static
 * fields, so stopRunnable can cancel it from anywhere. Each construction replaces the stored pair,
 * so only the latest scheduling can be cancelled.
 */
package com.tornerex.sign.json.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.tornerex.sign.json.player.activity.SplashScreenActivity;

public class HandlerUtil {
    public static Handler handler;
    public static Runnable runnable;

    public HandlerUtil(final Context context, int durationDelay) {
        // The no-argument Handler binds to the calling thread's Looper, so construction must
        // happen on a thread that has one.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, SplashScreenActivity.class);
                // NEW_TASK allows the launch from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        handler.postDelayed(runnable, durationDelay);
    }

    public static void stopRunnable() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            // Clearing all messages and nulling both fields makes repeated calls do nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            runnable = null;
        }
    }
}
