/*
 * Reads facts about the device and the app for the settings screens, logs, crash keys and the
 * server: app version, device and model names, Android version, local IP address, storage
 * figures, serial number and ids. Kotlin callers use both the property and the getX() form of
 * appVersion, deviceName and ipAddressLocal, so each property's JVM getter is renamed with
 * @JvmName and the getX() function is the one Java sees. Values that need a Context take it as an
 * argument or read TornerexSignApp.context.
 */
package com.tornerex.sign.json.online.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.format.Formatter
import com.tornerex.sign.json.TornerexSignApp
import org.json.JSONObject
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface

object DeviceInfoUtils {

    private const val ES_FILE_EXPLORER_PACKAGE = "com.estrongs.android.pop"

    val appVersion: String
        @JvmName("appVersionValue") get() = getAppVersion()

    /** versionName of the installed package, or "" when it cannot be read. */
    fun getAppVersion(): String {
        val context = TornerexSignApp.context
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    val deviceName: String
        @JvmName("deviceNameValue") get() = getDeviceName()

    /** The user-visible device name from system settings, or the model when none is set. */
    fun getDeviceName(): String =
        Settings.Global.getString(TornerexSignApp.context.contentResolver, "device_name")
            ?: Build.MODEL

    val ipAddressLocal: String
        @JvmName("ipAddressLocalValue") get() = getIpAddressLocal()

    /** The first non-loopback IPv4 address of an interface that is up, or "" when there is none. */
    fun getIpAddressLocal(): String {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            LogUtils.e("DeviceInfoUtils", "getIpAddressLocal: ${e.message}")
            ""
        }
    }

    val androidVersion: String get() = Build.VERSION.RELEASE

    val androidTVModel: String get() = Build.MODEL

    val androidTVFirmwareVersion: String get() = Build.DISPLAY

    /** The hardware serial when the app may read it, otherwise "-". */
    val deviceSerialNumber: String
        @SuppressLint("MissingPermission", "HardwareIds")
        get() = try {
            Build.getSerial()
        } catch (e: Exception) {
            "-"
        }

    fun getAndroidVersionName(): String = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"

    /** Settings.Secure.ANDROID_ID. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceIdX(context: Context): String = getDeviceId(context)

    /**
     * The id used for crash reports: the MAC address in capitals without separators, or the
     * ANDROID_ID when no MAC address was found.
     */
    fun generateFinalDeviceId(context: Context, macAddress: String): String =
        if (macAddress.isNotBlank()) macAddress.replace(":", "").uppercase() else getDeviceId(context)

    /** Device facts sent with error reports; its toString() is the JSON text. */
    fun getDeviceInfo(context: Context): JSONObject = JSONObject().apply {
        put("manufacturer", Build.MANUFACTURER)
        put("model", Build.MODEL)
        put("deviceName", getDeviceName())
        put("androidVersion", Build.VERSION.RELEASE)
        put("sdk", Build.VERSION.SDK_INT)
        put("firmware", Build.DISPLAY)
        put("appVersion", getAppVersion())
        put("deviceId", getDeviceId(context))
        put("ipAddress", getIpAddressLocal())
    }

    private val storageStat: StatFs get() = StatFs(Environment.getExternalStorageDirectory().path)

    val totalSpace: String get() = formatSize(storageStat.totalBytes)

    val availableSpace: String get() = formatSize(storageStat.availableBytes)

    val usedSpace: String get() = storageStat.let { formatSize(it.totalBytes - it.availableBytes) }

    /** Size of a folder given relative to external storage, e.g. "Download/Tornerex". */
    fun getFolderSize(path: String): String {
        val folder = File(Environment.getExternalStorageDirectory(), path)
        val bytes = folder.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        return formatSize(bytes)
    }

    fun isEsFilesAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(ES_FILE_EXPLORER_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Deletes the app's private data (everything in its data folder except the native libraries),
     * as "clear data" would, without ending the process.
     */
    fun clearAppData(context: Context) {
        val appDir = context.cacheDir.parentFile ?: return
        appDir.listFiles()?.filter { it.name != "lib" }?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(bytes: Long): String = Formatter.formatFileSize(TornerexSignApp.context, bytes)
}
