/*
 * Storage, camera and package-install permission checks and requests. On Android 11 and later
 * storage means all-files access (MANAGE_EXTERNAL_STORAGE, granted on a settings screen); before
 * that it means the READ/WRITE_EXTERNAL_STORAGE runtime permissions.
 */
package com.tornerex.sign.json.online.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests storage, camera and package-install access, choosing the mechanism by SDK
 * level. On Android 11 (R) and later, storage means all-files access, which is granted on a
 * settings screen opened with startActivityForResult. Before that, it means the two runtime
 * storage permissions, requested together. Both storage paths report back under
 * REQUEST_PERMISSION_STORAGE, through onActivityResult or onRequestPermissionsResult, where
 * isPermissionStorageGranted gives the new state.
 */
object PermissionUtils {

    const val REQUEST_PERMISSION_STORAGE = 100
    const val REQUEST_INSTALL_PACKAGES = 101

    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun isPermissionStorageGranted(activity: Activity): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            // Both READ and WRITE must be granted; one denied makes the answer false.
            storagePermissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
        }

    fun requestPermissionStorage(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openAllFilesAccessSettings(activity)
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_PERMISSION_STORAGE)
        }
    }

    fun requestPermissionStorageAndCamera(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The camera request below runs right after the settings screen starts, without
            // waiting for it. Both use request code 100, so the answers arrive in onActivityResult
            // and in onRequestPermissionsResult.
            openAllFilesAccessSettings(activity)
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_STORAGE
            )
        } else {
            ActivityCompat.requestPermissions(
                activity, storagePermissions + Manifest.permission.CAMERA, REQUEST_PERMISSION_STORAGE
            )
        }
    }

    /**
     * Below Android 8 (O) there is no per-app install permission to grant, so the answer is always
     * true.
     */
    fun hasInstallPackagesPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    /** Opens the "install unknown apps" settings page for this app. */
    fun requestInstallPackagesPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${context.packageName}")
            )
            // startActivityForResult exists only on an Activity. Any other context needs
            // FLAG_ACTIVITY_NEW_TASK to start the settings page.
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_INSTALL_PACKAGES)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun openAllFilesAccessSettings(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            Uri.fromParts("package", activity.packageName, null)
        )
        // When no activity handles this app's own page, the general all-files access list opens
        // instead, and the user picks the app there.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, REQUEST_PERMISSION_STORAGE)
        } else {
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_PERMISSION_STORAGE
            )
        }
    }
}
