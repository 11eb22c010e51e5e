/*
 * Receives the ACTION_RESTART_APP alarm that RestartScheduler arms and brings the player back by
 * starting the app's launcher activity in a new task. Any other action is ignored.
 */
package com.tornerex.sign.json.online.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tornerex.sign.json.online.utils.LogUtils

class RestartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "${context.packageName}.ACTION_RESTART_APP") return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        LogUtils.d("RestartReceiver", "Restarting ${launch.component?.className}")
        context.startActivity(launch)
    }
}
