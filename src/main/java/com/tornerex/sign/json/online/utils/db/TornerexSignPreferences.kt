/*
 * Keeps the player's settings in one private SharedPreferences file named by PREF_NAME and exposes
 * them as typed properties: each getter reads the file directly, and each setter goes through a
 * save helper. Every write stages its change on one Editor created with the instance and then
 * calls apply(), so later reads see the new value at once while the disk write happens in the
 * background. Objects such as userData and the scheduled results are stored as Gson JSON strings
 * and parsed again on each read. The clear and remove methods delete fixed groups of keys, such as
 * the player network settings or everything tied to the scheduled layout.
 */
package com.tornerex.sign.json.online.utils.db

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.utils.orNull

class TornerexSignPreferences {

    companion object {
        const val PREF_NAME = "TORNEREX_SIGN_DATABASE"
        const val PREF_SECRET_NAME = "TORNEREX_SIGN_DATABASE_SECRET"
        const val KEY_LAYOUT_ID = "KEY_LAYOUT_ID"
        const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        const val KEY_DYNAMIC_BASE_URL = "KEY_DYNAMIC_BASE_URL"
        const val KEY_ONLINE = "KEY_ONLINE"
        const val KEY_HARDWARE_KEY = "KEY_HARDWARE_KEY"
        const val KEY_LAYOUT_MODIFIED_DATE = "KEY_LAYOUT_MODIFIED_DATE"
        const val KEY_USER_DATA = "KEY_USER_DATA"
        const val KEY_TOTAL_PLAYER = "KEY_TOTAL_PLAYER"
        const val KEY_PLAYER_INDEX = "KEY_PLAYER_INDEX"
        const val KEY_IP_ADDRESS = "KEY_IP_ADDRESS"
        const val KEY_PLAYER_PORT = "KEY_PLAYER_PORT"
        const val KEY_IS_MASTER = "KEY_IS_MASTER"
        const val KEY_IS_SLAVE = "KEY_IS_SLAVE"
        const val KEY_SYNC_OR_SINGLE = "KEY_SYNC_OR_SINGLE"
        const val KEY_REGISTERED_TO_SERVER = "KEY_REGISTERED_TO_SERVER"
        const val KEY_TOTAL_DATA_USE = "KEY_TOTAL_DATA_USE"
        const val KEY_EVENT_SCHEDULE_DATA = "KEY_EVENT_SCHEDULE_DATA"
        const val KEY_EVENT_SCHEDULE_LAYOUT = "KEY_EVENT_SCHEDULE_LAYOUT"
        const val KEY_DEFAULT_LAYOUT_ID = "KEY_DEFAULT_LAYOUT_ID"
        /**
         * The string value, not the constant name, is the key written to disk, so changing it
         * would leave values saved under the old key unreadable.
         */
        const val KEY_DOWNLOAD_CAMPAIGN_OR_DEFAULT_LAYOUT = "KEY_DOWNLOAD_CAMPAIGN_LAYOUT"
        const val KEY_DEFAULT_LAYOUT_MODIFIED_DATE = "KEY_DEFAULT_LAYOUT_MODIFIED_DATE"
        const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        const val KEY_MAC_ADDRESS = "KEY_MAC_ADDRESS"
        const val KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME"
    }

    /**
     * Reads TornerexSignApp.context while the instance is being built, so that context must already
     * be set before anything constructs this class.
     */
    private val pref: SharedPreferences =
        TornerexSignApp.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * All save and clear calls share this one Editor, so anything still pending on it when apply()
     * runs is written together.
     */
    private val editor: SharedPreferences.Editor = pref.edit()

    private fun getSecuredSharedPreferences(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            PREF_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Passing null as the value removes the key, so string getters with a default fall back to it,
     * for example "-" for deviceId.
     */
    fun saveString(key: String, value: String?) {
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Gson turns a null object into the text "null", which is stored as a string rather than
     * removing the key.
     */
    fun saveStringFromObject(key: String, value: Any?) {
        editor.putString(key, Gson().toJson(value))
        editor.apply()
    }

    fun saveInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    fun saveLong(key: String, value: Long) {
        editor.putLong(key, value)
        editor.apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun saveFloat(key: String, value: Float) {
        editor.putFloat(key, value)
        editor.apply()
    }

    var accessToken: String
        get() = pref.getString(KEY_ACCESS_TOKEN, "") ?: ""
        set(accessToken) = saveString(KEY_ACCESS_TOKEN, accessToken)

    var hardwareKey: String
        get() = pref.getString(KEY_HARDWARE_KEY, "") ?: ""
        set(hardwareKey) = saveString(KEY_HARDWARE_KEY, hardwareKey)

    /**
     * A missing key yields 0, which is also what removeLayoutIfNoSchedule leaves behind.
     */
    var layoutId: Int
        get() = pref.getInt(KEY_LAYOUT_ID, 0).orNull()
        set(layoutId) = saveInt(KEY_LAYOUT_ID, layoutId)

    var dynamicBaseUrl: String?
        get() = pref.getString(KEY_DYNAMIC_BASE_URL, null)
        set(value) = saveString(KEY_DYNAMIC_BASE_URL, value)

    var userData: RegisterOnline?
        get() {
            // A missing key returns null here, and Gson's fromJson returns null for null input, so
            // an unset or nulled userData reads back as null. Malformed JSON makes Gson throw
            // instead.
            val userData = pref.getString(KEY_USER_DATA, null)
            return Gson().fromJson(userData, RegisterOnline::class.java)
        }
        set(value) = saveStringFromObject(KEY_USER_DATA, value)

    var isOnline: Boolean
        get() = pref.getBoolean(KEY_ONLINE, false)
        set(value) = saveBoolean(KEY_ONLINE, value)

    /**
     * The getter passes "-" as the default, so an unset device id reads as "-" and not as an empty
     * string.
     */
    var deviceId: String
        get() = pref.getString(KEY_DEVICE_ID, "-").orNull("-")
        set(value) = saveString(KEY_DEVICE_ID, value)

    var macAddress: String
        get() = pref.getString(KEY_MAC_ADDRESS, "-").orNull("-")
        set(value) = saveString(KEY_MAC_ADDRESS, value)

    var displayName: String
        get() = pref.getString(KEY_DISPLAY_NAME, "-").orNull("-")
        set(value) = saveString(KEY_DISPLAY_NAME, value)

    var totalPlayer: String
        get() = pref.getString(KEY_TOTAL_PLAYER, "").orNull()
        set(value) = saveString(KEY_TOTAL_PLAYER, value)

    var playerIndex: String
        get() = pref.getString(KEY_PLAYER_INDEX, "").orNull()
        set(value) = saveString(KEY_PLAYER_INDEX, value)

    var ipAddress: String
        get() = pref.getString(KEY_IP_ADDRESS, "").orNull()
        set(value) = saveString(KEY_IP_ADDRESS, value)

    var playerPort: String
        get() = pref.getString(KEY_PLAYER_PORT, "").orNull()
        set(value) = saveString(KEY_PLAYER_PORT, value)

    /**
     * The default is false, and none of the clear methods here remove this flag, so it keeps its
     * value when the player settings are cleared.
     */
    var isMaster: Boolean
        get() = pref.getBoolean(KEY_IS_MASTER, false).orNull()
        set(value) = saveBoolean(KEY_IS_MASTER, value)

    var isSlave: Boolean
        get() = pref.getBoolean(KEY_IS_SLAVE, false).orNull()
        set(value) = saveBoolean(KEY_IS_SLAVE, value)

    var syncOrSingle: Boolean
        get() = pref.getBoolean(KEY_SYNC_OR_SINGLE, false).orNull()
        set(value) = saveBoolean(KEY_SYNC_OR_SINGLE, value)

    var layoutModifiedDate: String
        get() = pref.getString(KEY_LAYOUT_MODIFIED_DATE, "").orNull()
        set(value) = saveString(KEY_LAYOUT_MODIFIED_DATE, value)

    var defaultLayoutModifiedDate: String
        get() = pref.getString(KEY_DEFAULT_LAYOUT_MODIFIED_DATE, "").orNull()
        set(value) = saveString(KEY_DEFAULT_LAYOUT_MODIFIED_DATE, value)

    var defaultLayoutId: Int
        get() = pref.getInt(KEY_DEFAULT_LAYOUT_ID, 0).orNull()
        set(defaultLayoutId) = saveInt(KEY_DEFAULT_LAYOUT_ID, defaultLayoutId)

    /**
     * After this call, dynamicBaseUrl reads null again.
     */
    fun clearDynamicBaseUrl() {
        editor.remove(KEY_DYNAMIC_BASE_URL)
        editor.apply()
    }

    /**
     * Removes both the slave-side keys (IP, port, index) and the master-side total, the same keys
     * that clearSlaveDefault and clearMasterDefault remove between them.
     */
    fun clearSetting() {
        editor.remove(KEY_IP_ADDRESS)
        editor.remove(KEY_PLAYER_PORT)
        editor.remove(KEY_PLAYER_INDEX)
        editor.remove(KEY_TOTAL_PLAYER)
        editor.apply()
    }

    /**
     * Leaves KEY_TOTAL_PLAYER and the master/slave flags in place.
     */
    fun clearSlaveDefault() {
        editor.remove(KEY_IP_ADDRESS)
        editor.remove(KEY_PLAYER_PORT)
        editor.remove(KEY_PLAYER_INDEX)
        editor.apply()
    }

    fun clearMasterDefault() {
        editor.remove(KEY_TOTAL_PLAYER)
        editor.apply()
    }

    /**
     * Wipes every key in this file, including accessToken and hardwareKey, so afterwards every
     * getter returns its default.
     */
    fun clearAllData() {
        editor.clear()
        editor.apply()
    }

    /**
     * Drops the current layout together with both schedule entries. Afterwards layoutId reads 0,
     * eventSchedule reads "", and loadScheduledResults and getLayoutIdsFromScheduledResults return
     * empty lists.
     */
    fun removeLayoutIfNoSchedule() {
        editor.remove(KEY_LAYOUT_ID)
        editor.remove(KEY_LAYOUT_MODIFIED_DATE)
        editor.remove(KEY_EVENT_SCHEDULE_DATA)
        editor.remove(KEY_EVENT_SCHEDULE_LAYOUT)
        editor.apply()
    }

    /**
     * The default-layout counterpart. defaultLayoutId then reads 0 and defaultLayoutModifiedDate
     * reads "".
     */
    fun removeLayoutIfNoDefaultLayout() {
        editor.remove(KEY_DEFAULT_LAYOUT_MODIFIED_DATE)
        editor.remove(KEY_DEFAULT_LAYOUT_ID)
        editor.apply()
    }

    /**
     * Stored as a string with "" as the default when unset.
     */
    var registeredToServer: String
        get() = pref.getString(KEY_REGISTERED_TO_SERVER, "").orNull()
        set(value) = saveString(KEY_REGISTERED_TO_SERVER, value)

    //Data transfer record for data usage
    var totalDataUseAge: Long
        get() = pref.getLong(KEY_TOTAL_DATA_USE, 0)
        set(value) = saveLong(KEY_TOTAL_DATA_USE, value)

    /**
     * Holds a raw string under the schedule-data key. The structured schedule lives separately
     * under KEY_EVENT_SCHEDULE_LAYOUT.
     */
    var eventSchedule: String
        get() = pref.getString(KEY_EVENT_SCHEDULE_DATA, "") ?: ""
        set(hardwareKey) = saveString(KEY_EVENT_SCHEDULE_DATA, hardwareKey)

    var isCampaignOrDefault: String
        get() = pref.getString(KEY_DOWNLOAD_CAMPAIGN_OR_DEFAULT_LAYOUT, "") ?: ""
        set(hardwareKey) = saveString(KEY_DOWNLOAD_CAMPAIGN_OR_DEFAULT_LAYOUT, hardwareKey)

    /**
     * Replaces any earlier list. An empty list is stored as "[]", which reads back as an empty
     * list.
     */
    fun saveScheduledResults(results: List<Scheduled.Result>) {
        editor.putString(KEY_EVENT_SCHEDULE_LAYOUT, Gson().toJson(results))
        editor.apply()
    }

    /**
     * Returns an empty list when the key is missing or empty. The TypeToken gives Gson the full
     * List<Scheduled.Result> type, which a plain class literal cannot carry. Malformed JSON makes
     * Gson throw.
     */
    fun loadScheduledResults(): List<Scheduled.Result> {
        val sata = pref.getString(KEY_EVENT_SCHEDULE_LAYOUT, "")
        if (sata.isNullOrEmpty()) return emptyList()
        val type = object : TypeToken<List<Scheduled.Result>>() {}.type
        return Gson().fromJson(sata, type)
    }

    /**
     * Parses the same stored list and flattens every result's layout ids in order, keeping
     * duplicates. For example, results with layouts [3, 5] and [5] give [3, 5, 5].
     */
    fun getLayoutIdsFromScheduledResults(): List<Int> {
        val sata = pref.getString(KEY_EVENT_SCHEDULE_LAYOUT, "")
        if (sata.isNullOrEmpty()) return emptyList()
        val type = object : TypeToken<List<Scheduled.Result>>() {}.type
        val listOfRs: List<Scheduled.Result> = Gson().fromJson(sata, type)
        return listOfRs.flatMap { event ->
            event.layouts.map { it.layoutID }
        }
    }

}
