/*
 * Formats error text with a timestamp, caller location and stack trace, and stores log strings in
 * the local Room database. formatLogMessage asks getCallerInfo for the calling frame, so the
 * reported location depends on how deep in the call chain the formatter runs. setLogData writes
 * one entry synchronously.
 */
package com.tornerex.sign.json.online.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking

object LogUtils {

    /**
     * Timestamp pattern down to milliseconds, applied in the device's default locale by both
     * formatters.
     */
    const val dateFormat = "yyyy-MM-dd HH:mm:ss.SSS"

    // The logging entry points below produce no output.

    @JvmStatic
    fun d(message: String) {
    }

    @JvmStatic
    fun w(message: String) {
    }

    @JvmStatic
    fun d(tagName: String, message: String) {
    }

    @JvmStatic
    fun e(message: String) {
    }

    @JvmStatic
    fun i(message: String) {
    }

    @JvmStatic
    fun e(tag: String, message: String) {
    }

    @JvmStatic
    fun d(className: Activity, message: String) {
    }

    @JvmStatic
    fun e(tag: String, message: String, exception: Exception) {
    }

    @JvmStatic
    fun e(message: String, exception: Exception) {
    }

    @JvmStatic
    fun e(tag: String, message: String, exception: Throwable) {
    }


    fun formatLogMessage(message: String, exception: Exception): String {
        // A fresh SimpleDateFormat per call avoids sharing that class, which is not thread-safe,
        // across threads.
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val time = sdf.format(Date())
        val exceptionMessage = Log.getStackTraceString(exception)
        return "$time ${LogUtils::class.java.simpleName} E/${getCallerInfo()} - $message\n$exceptionMessage"
    }

    fun formatLogMessage(message: String, exception: Throwable): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val time = sdf.format(Date())
        val exceptionMessage = Log.getStackTraceString(exception)
        return "$time ${LogUtils::class.java.simpleName} E/${getCallerInfo()} - $message\n$exceptionMessage"
    }


    fun getCallerInfo(): String {
        // The fixed index picks a frame a set number of calls above this one, so adding or
        // removing a wrapper around the formatter shifts which method is reported.
        val element = Thread.currentThread().stackTrace[4]
        return "${element.className}.${element.methodName} - ${element.lineNumber}"
    }

    fun setLogData(context: Context, data: String) {
        val log = LogEntity(message = data)
        val dbRoom = TornerexDB.getDatabase(context).logDao()
        // runBlocking bridges to the suspending insert and holds the caller's thread until the
        // write returns.
        runBlocking {
            dbRoom.insertLog(log)
        }
    }


}
