/*
 * The latest app release as published in Remote Config under remote_version (Gson JSON): version
 * name and code, the APK url, and the url of the ES File Explorer APK.
 */
package com.tornerex.sign.json.online.domain.model

data class RemoteVersion(
    val versionName: String = "",
    val versionCode: Int = 0,
    val latestApkUrl: String = "",
    val apkEsFiles: String = "",
)
