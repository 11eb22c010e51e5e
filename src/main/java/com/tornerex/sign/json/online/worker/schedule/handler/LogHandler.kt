/*
 * Formats a log line as error or success through shared builders, tagged with a class, then hands
 * it to LogUtils for storage with the given context.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import android.content.Context
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.utils.LogUtils
import kotlin.reflect.KClass

object LogHandler {

    fun logMessage(
        context: Context,
        type: LogType,
        message: String,
        obj: Any? = null,
        targetClass: KClass<*> = LogHandler::class
    ) {
        // Without a target class, the line is tagged with LogHandler itself.
        val logMessage = when (type) {
            LogType.ERROR -> buildErrorMessage(targetClass, message, obj)
            LogType.SUCCESS -> buildSuccessMessage(targetClass, message, obj)
        }
        LogUtils.setLogData(context, logMessage)
    }
}
