/*
 * The player's configuration file (TornerexConfig/, written as Gson JSON by setup and settings and
 * read back at start by the splash screen): one key* property per stored setting, which are also
 * the JSON names and give the Java getters getKeyX() the splash screen reads. Two constructors fill
 * the same properties: the primary one, taken by name or by position by setup and settings, and a
 * second one with the names ConfigManager uses (eventScheduleDataOriginal has no key here: the
 * campaign-or-default key stays null, so the splash screen keeps the stored one). keyIsUsbMode and
 * keyTempOnline have no constructor argument and are set directly. All primary arguments have
 * defaults, so Gson can build an empty instance and keep the defaults for keys a file lacks.
 */
package com.tornerex.sign.json.online.domain.model

class Config(
    accountKey: String? = null,
    layoutName: Int = 0,
    baseUrl: String? = null,
    userData: RegisterOnline? = null,
    online: Boolean = false,
    ipAddress: String? = null,
    playerPort: String? = null,
    playerIndex: String? = null,
    totalPlayer: String? = null,
    isMaster: Boolean = false,
    isSlave: Boolean = false,
    isSyncOrSingle: Boolean = false,
    defaultLayoutVersion: String? = null,
    defaultLayoutName: Int = 0,
    defaultLayoutVersionModifiedDate: String? = null,
    layoutVersion: String? = null,
    layoutVersionModifiedDate: String? = null,
    deviceId: String? = null,
    accountName: String? = null,
    register: String? = null,
    setup: Boolean = false,
    displayId: Int = 0,
    isTornerexConfig: Boolean = false,
) {
    var keyHardwareKey: String? = accountKey
    var keyLayoutId: Int = layoutName
    var keyDynamicBaseUrl: String? = baseUrl
    var keyUserData: RegisterOnline? = userData
    var keyOnline: Boolean = online
    var keyIpAddress: String? = ipAddress
    var keyPlayerPort: String? = playerPort
    var keyPlayerIndex: String? = playerIndex
    var keyTotalPlayer: String? = totalPlayer
    var keyIsMaster: Boolean = isMaster
    var keyIsSlave: Boolean = isSlave
    var keySyncOrSingle: Boolean = isSyncOrSingle
    var keyLayoutModifiedDate: String? = defaultLayoutVersion
    var keyDefaultLayoutId: Int = defaultLayoutName
    var keyDefaultLayoutModifiedDate: String? = defaultLayoutVersionModifiedDate
    var keyEventScheduleData: String? = layoutVersion
    /** "keyIsCampaignLayout" or "keyIsDefaultLayout" after a download; null when not given. */
    var keyDownloadCampaignOrDefaultLayout: String? = layoutVersionModifiedDate
    var keyDeviceId: String? = deviceId
    var keyDisplayName: String? = accountName
    var keyRegisteredToServer: String? = register
    var keyIsRegister: Boolean = setup
    var keyDisplayId: Int = displayId
    var keyIsTornerexConfig: Boolean = isTornerexConfig
    var keyIsUsbMode: Boolean = false
    var keyTempOnline: Boolean = false

    constructor(
        hardwareKey: String?,
        layoutId: Int,
        serverUrl: String?,
        registerOnlineModel: RegisterOnline?,
        isOnline: Boolean,
        ipAddress: String?,
        port: String?,
        index: String?,
        totalPlayer: String?,
        isMaster: Boolean,
        isSlave: Boolean,
        syncOrSingle: Boolean,
        defaultLayoutIdOffline: String?,
        defaultLayoutIdOnline: Int,
        defaultLayoutModifiedDate: String?,
        eventScheduleData: String?,
        eventScheduleDataOriginal: String?,
        deviceId: String?,
        displayName: String?,
        registerToServer: String?,
        isActive: Boolean,
        isAutoStart: Boolean,
    ) : this(
        hardwareKey, layoutId, serverUrl, registerOnlineModel, isOnline, ipAddress, port, index,
        totalPlayer, isMaster, isSlave, syncOrSingle, defaultLayoutIdOffline, defaultLayoutIdOnline,
        defaultLayoutModifiedDate, eventScheduleData, null, deviceId,
        displayName, registerToServer, isActive, 0, isAutoStart
    )
}
