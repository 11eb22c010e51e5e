/*
 * Reads a JSON object stored under the remote_version key in Firebase Remote Config and uses it to
 * decide which APK to download through DownloadApk. Both check methods fetch and activate the
 * config, then parse that JSON inside the completion listener. Each getter re-reads and re-parses
 * the stored string. checkForUpdates downloads latestApkUrl when the remote versionName differs
 * from a fixed string. checkForEsFilesExplorer downloads apkEsFiles on every successful fetch.
 */
package com.tornerex.sign.json.online.utils.appupdate

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.tornerex.sign.json.online.domain.model.RemoteVersion
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType

class VersionChecker(val context: Context) {

    val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    fun checkForUpdates() {
        remoteConfig.apply {
            fetchAndActivate()
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    getRemoteVersion()
                    val latestVersion: String = getVersionName()
                    LogUtils.d("latestVersion: ${Gson().toJson(latestVersion)}")
                    LogUtils.d("currentAppVersion: ${Gson().toJson("1.5.2-emc")}")
                    // Any versionName other than this fixed string starts a download, whether it
                    // is older or newer. For example, remote "1.5.3" saves to
                    // TornerexPlayer1.5.3.apk. An empty URL skips the download without showing a
                    // toast.
                    if (latestVersion != "1.5.2-emc") {
                            if (getUrlApp().isNotEmpty()) {
                                DownloadApk(context).startDownloadingApk(getUrlApp(),"TornerexPlayer${getVersionName()}")
                            }
                    } else {
                        ToastCustom.showCustomToast(context,ToastType.TOAST_SUCCESS_DEFAULT.string,"Apps Already Up to Date")
                    }
                } else {
                    LogUtils.d("checkFirebaseData: failure")
                }
            }
        }
    }
     fun checkForEsFilesExplorer() {
        remoteConfig.apply {
            fetchAndActivate()
            fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    getRemoteVersion()
                    // There is no empty check here. An empty or invalid URL is silently dropped by
                    // the isValidUrl check in startDownloadingApk.
                    val down = getUrlAppESFiles()
                    DownloadApk(context).startDownloadingApk(down,"EsFiles")
                }else {
                    val msgFail = "checkFirebaseData: failure"
                    LogUtils.setLogData(context,msgFail)
                    LogUtils.d(msgFail)
                }
            }
        }

    }

     /**
      * A missing key gives an empty string, and Gson returns null for it, so the default
      * RemoteVersion is used. Malformed JSON throws JsonSyntaxException instead.
      */
     fun getRemoteVersion(): RemoteVersion {
        val remoteVersion = remoteConfig.getString("remote_version")
        return Gson().fromJson(remoteVersion, RemoteVersion::class.java) ?: RemoteVersion()
    }
     fun getVersionName(): String = getRemoteVersion().versionName
     fun getVersionCode(): Int = getRemoteVersion().versionCode
     fun getUrlApp(): String = getRemoteVersion().latestApkUrl

    fun getUrlAppESFiles(): String = getRemoteVersion().apkEsFiles

}
