/*
 * Arms or disarms the app's automatic restart. schedule sets a one-shot alarm, through
 * AlarmScheduler, that sends ACTION_RESTART_APP to RestartReceiver startDelay seconds from now
 * when enabled is true; with enabled false it disarms any restart still pending. cancel disarms
 * it. Only one restart is pending at a time: scheduling again replaces the earlier alarm.
 */
package com.tornerex.sign.json.online.service

import android.content.Context
import com.tornerex.sign.json.online.utils.AlarmScheduler

object RestartScheduler {

    @JvmStatic
    fun schedule(context: Context, startDelay: Int, enabled: Boolean) {
        if (enabled) {
            AlarmScheduler.scheduleBroadcast(context, RestartReceiver::class.java, startDelay * 1000L)
        } else {
            cancel(context)
        }
    }

    @JvmStatic
    fun cancel(context: Context) {
        AlarmScheduler.cancelScheduledBroadcast(context, RestartReceiver::class.java)
    }
}
