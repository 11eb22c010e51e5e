/*
 * Builds the multi-line Android information block of the device-information dialog.
 */
package com.tornerex.sign.json.online.utils

import android.content.Context
import android.os.Build

/**
 * Builds the device-information text from Build fields, one "Label: value" line each. It ends with
 * the app's package name and version, with no trailing newline.
 */
object SystemInfoProvider {

    fun androidInformation(context: Context): CharSequence = buildString {
        appendLine("Android: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})")
        appendLine("Manufacturer: ${Build.MANUFACTURER}")
        appendLine("Brand: ${Build.BRAND}")
        appendLine("Model: ${Build.MODEL}")
        appendLine("Device: ${Build.DEVICE}")
        appendLine("Hardware: ${Build.HARDWARE}")
        appendLine("Build: ${Build.DISPLAY}")
        // The ABIs are joined with ", ", for example "arm64-v8a, armeabi-v7a".
        appendLine("ABI: ${Build.SUPPORTED_ABIS.joinToString()}")
        append("App: ${context.packageName} ${DeviceInfoUtils.getAppVersion()}")
    }
}
