/*
 * Keeps the player's settings in the private SharedPreferences file TORNEREX_SIGN_DATABASE, the same
 * file and keys as the older Kotlin copy in online/utils/db, plus the keys the newer screens and
 * workers use. It is a Java class so that Kotlin callers can use every form they do: getX()/isX()
 * calls, the property forms x and isX, and assignments such as `.online =` or `.pop =` (each boolean
 * has isX(), getX() and setX()). Every getter reads the file directly; every setter stages its
 * change on the one Editor created with the instance and calls apply(). Objects (userData, the
 * scheduled results) are stored as Gson JSON strings and parsed again on each read. It reads
 * TornerexSignApp.context when built, so that must be set (Application.onCreate) first.
 */
package com.tornerex.sign.json.online.data.local.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornerex.sign.json.TornerexSignApp;
import com.tornerex.sign.json.online.domain.model.RegisterOnline;
import com.tornerex.sign.json.online.domain.model.Scheduled;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TornerexSignPreferences {

    public static final String PREF_NAME = "TORNEREX_SIGN_DATABASE";
    public static final String KEY_LAYOUT_ID = "KEY_LAYOUT_ID";
    public static final String KEY_DYNAMIC_BASE_URL = "KEY_DYNAMIC_BASE_URL";
    public static final String KEY_ONLINE = "KEY_ONLINE";
    public static final String KEY_HARDWARE_KEY = "KEY_HARDWARE_KEY";
    public static final String KEY_LAYOUT_MODIFIED_DATE = "KEY_LAYOUT_MODIFIED_DATE";
    public static final String KEY_USER_DATA = "KEY_USER_DATA";
    public static final String KEY_TOTAL_PLAYER = "KEY_TOTAL_PLAYER";
    public static final String KEY_PLAYER_INDEX = "KEY_PLAYER_INDEX";
    public static final String KEY_IP_ADDRESS = "KEY_IP_ADDRESS";
    public static final String KEY_PLAYER_PORT = "KEY_PLAYER_PORT";
    public static final String KEY_IS_MASTER = "KEY_IS_MASTER";
    public static final String KEY_IS_SLAVE = "KEY_IS_SLAVE";
    public static final String KEY_SYNC_OR_SINGLE = "KEY_SYNC_OR_SINGLE";
    public static final String KEY_REGISTERED_TO_SERVER = "KEY_REGISTERED_TO_SERVER";
    public static final String KEY_TOTAL_DATA_USE = "KEY_TOTAL_DATA_USE";
    public static final String KEY_EVENT_SCHEDULE_DATA = "KEY_EVENT_SCHEDULE_DATA";
    public static final String KEY_EVENT_SCHEDULE_LAYOUT = "KEY_EVENT_SCHEDULE_LAYOUT";
    public static final String KEY_DEFAULT_LAYOUT_ID = "KEY_DEFAULT_LAYOUT_ID";
    /** The value, not the constant name, is the key on disk (as in the older copy). */
    public static final String KEY_DOWNLOAD_CAMPAIGN_OR_DEFAULT_LAYOUT = "KEY_DOWNLOAD_CAMPAIGN_LAYOUT";
    public static final String KEY_DEFAULT_LAYOUT_MODIFIED_DATE = "KEY_DEFAULT_LAYOUT_MODIFIED_DATE";
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    // Keys the older copy did not have.
    public static final String KEY_DISPLAY_ID = "KEY_DISPLAY_ID";
    public static final String KEY_POP = "KEY_POP";
    public static final String KEY_AUTO_START = "KEY_AUTO_START";
    public static final String KEY_START_DELAY = "KEY_START_DELAY";
    public static final String KEY_START_ON_BOOT = "KEY_START_ON_BOOT";
    public static final String KEY_AUTO_DELETE_REMOTE = "KEY_AUTO_DELETE_REMOTE";
    public static final String KEY_AUTO_DELETE_LOCAL = "KEY_AUTO_DELETE_LOCAL";
    public static final String KEY_MEMORY_SHOW = "KEY_MEMORY_SHOW";
    public static final String KEY_TELEGRAM_BOT = "KEY_TELEGRAM_BOT";
    public static final String KEY_TORNEREX_CONFIG = "KEY_TORNEREX_CONFIG";
    public static final String KEY_URL_SPEED_TEST = "KEY_URL_SPEED_TEST";
    public static final String KEY_VERSION_APP = "KEY_VERSION_APP";
    public static final String KEY_TEMP_ONLINE = "KEY_TEMP_ONLINE";
    public static final String KEY_USB_MODE = "KEY_USB_MODE";
    public static final String KEY_REGISTER = "KEY_REGISTER";
    public static final String KEY_SETUP = "KEY_SETUP";
    public static final String KEY_CREATE_FOLDER = "KEY_CREATE_FOLDER";
    public static final String KEY_FEATURE_FLAG = "KEY_FEATURE_FLAG";

    private final SharedPreferences pref;
    /** All saves and clears share this one Editor; each ends with apply(). */
    private final SharedPreferences.Editor editor;

    public TornerexSignPreferences() {
        pref = TornerexSignApp.Companion.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /** A null value removes the key, so getters with a default fall back to it. */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /** Gson turns a null object into the text "null", which reads back as null. */
    public void saveStringFromObject(String key, Object value) {
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    private String getStringOr(String key, String def) {
        String value = pref.getString(key, def);
        return value == null ? def : value;
    }

    // ---- strings ----

    public String getHardwareKey() { return getStringOr(KEY_HARDWARE_KEY, ""); }
    public void setHardwareKey(String value) { saveString(KEY_HARDWARE_KEY, value); }

    /** Null until set; clearDynamicBaseUrl makes it null again. */
    public String getDynamicBaseUrl() { return pref.getString(KEY_DYNAMIC_BASE_URL, null); }
    public void setDynamicBaseUrl(String value) { saveString(KEY_DYNAMIC_BASE_URL, value); }

    /** An unset device id reads as "-", as do the display name. */
    public String getDeviceId() { return getStringOr(KEY_DEVICE_ID, "-"); }
    public void setDeviceId(String value) { saveString(KEY_DEVICE_ID, value); }

    public String getDisplayName() { return getStringOr(KEY_DISPLAY_NAME, "-"); }
    public void setDisplayName(String value) { saveString(KEY_DISPLAY_NAME, value); }

    public String getTotalPlayer() { return getStringOr(KEY_TOTAL_PLAYER, ""); }
    public void setTotalPlayer(String value) { saveString(KEY_TOTAL_PLAYER, value); }

    public String getPlayerIndex() { return getStringOr(KEY_PLAYER_INDEX, ""); }
    public void setPlayerIndex(String value) { saveString(KEY_PLAYER_INDEX, value); }

    public String getIpAddress() { return getStringOr(KEY_IP_ADDRESS, ""); }
    public void setIpAddress(String value) { saveString(KEY_IP_ADDRESS, value); }

    public String getPlayerPort() { return getStringOr(KEY_PLAYER_PORT, ""); }
    public void setPlayerPort(String value) { saveString(KEY_PLAYER_PORT, value); }

    public String getLayoutModifiedDate() { return getStringOr(KEY_LAYOUT_MODIFIED_DATE, ""); }
    public void setLayoutModifiedDate(String value) { saveString(KEY_LAYOUT_MODIFIED_DATE, value); }

    public String getDefaultLayoutModifiedDate() { return getStringOr(KEY_DEFAULT_LAYOUT_MODIFIED_DATE, ""); }
    public void setDefaultLayoutModifiedDate(String value) { saveString(KEY_DEFAULT_LAYOUT_MODIFIED_DATE, value); }

    public String getRegisteredToServer() { return getStringOr(KEY_REGISTERED_TO_SERVER, ""); }
    public void setRegisteredToServer(String value) { saveString(KEY_REGISTERED_TO_SERVER, value); }

    /** The raw schedule string; the structured schedule lives under KEY_EVENT_SCHEDULE_LAYOUT. */
    public String getEventSchedule() { return getStringOr(KEY_EVENT_SCHEDULE_DATA, ""); }
    public void setEventSchedule(String value) { saveString(KEY_EVENT_SCHEDULE_DATA, value); }

    public String getCampaignOrDefault() { return getStringOr(KEY_DOWNLOAD_CAMPAIGN_OR_DEFAULT_LAYOUT, ""); }
    public void setCampaignOrDefault(String value) { saveString(KEY_DOWNLOAD_CAMPAIGN_OR_DEFAULT_LAYOUT, value); }

    public String getUrlSpeedTest() { return getStringOr(KEY_URL_SPEED_TEST, ""); }
    public void setUrlSpeedTest(String value) { saveString(KEY_URL_SPEED_TEST, value); }

    /** Null until the first launch stores the running version. */
    public String getVersionApp() { return pref.getString(KEY_VERSION_APP, null); }
    public void setVersionApp(String value) { saveString(KEY_VERSION_APP, value); }

    public String getFeatureFlag() { return getStringOr(KEY_FEATURE_FLAG, ""); }

    // ---- numbers ----

    /** A missing key yields 0, which is also what removeLayoutIfNoSchedule leaves behind. */
    public int getLayoutId() { return pref.getInt(KEY_LAYOUT_ID, 0); }
    public void setLayoutId(int value) { saveInt(KEY_LAYOUT_ID, value); }

    public int getDefaultLayoutId() { return pref.getInt(KEY_DEFAULT_LAYOUT_ID, 0); }
    public void setDefaultLayoutId(int value) { saveInt(KEY_DEFAULT_LAYOUT_ID, value); }

    /** The display id the server gave in the last schedule answer. */
    public int getDisplayId() { return pref.getInt(KEY_DISPLAY_ID, 0); }
    public void setDisplayId(int value) { saveInt(KEY_DISPLAY_ID, value); }

    /**
     * The schedule request sends the current display id as text: the same stored value as
     * displayId, or null while no schedule answer has stored one.
     */
    public String getCurrentDisplayId() {
        return pref.contains(KEY_DISPLAY_ID) ? String.valueOf(getDisplayId()) : null;
    }

    public int getAutoStart() { return pref.getInt(KEY_AUTO_START, 0); }
    public void setAutoStart(int value) { saveInt(KEY_AUTO_START, value); }

    public int getStartDelay() { return pref.getInt(KEY_START_DELAY, 0); }
    public void setStartDelay(int value) { saveInt(KEY_START_DELAY, value); }

    public int getStartOnBoot() { return pref.getInt(KEY_START_ON_BOOT, 0); }
    public void setStartOnBoot(int value) { saveInt(KEY_START_ON_BOOT, value); }

    /** Data transfer record for data usage. */
    public long getTotalDataUseAge() { return pref.getLong(KEY_TOTAL_DATA_USE, 0L); }
    public void setTotalDataUseAge(long value) { saveLong(KEY_TOTAL_DATA_USE, value); }

    // ---- booleans: isX(), getX() and setX() over one key each ----

    public boolean isOnline() { return pref.getBoolean(KEY_ONLINE, false); }
    public boolean getOnline() { return isOnline(); }
    public void setOnline(boolean value) { saveBoolean(KEY_ONLINE, value); }

    public boolean isMaster() { return pref.getBoolean(KEY_IS_MASTER, false); }
    public boolean getMaster() { return isMaster(); }
    public void setMaster(boolean value) { saveBoolean(KEY_IS_MASTER, value); }

    public boolean isSlave() { return pref.getBoolean(KEY_IS_SLAVE, false); }
    public boolean getSlave() { return isSlave(); }
    public void setSlave(boolean value) { saveBoolean(KEY_IS_SLAVE, value); }

    public boolean getSyncOrSingle() { return pref.getBoolean(KEY_SYNC_OR_SINGLE, false); }
    public void setSyncOrSingle(boolean value) { saveBoolean(KEY_SYNC_OR_SINGLE, value); }

    public boolean isSetup() { return pref.getBoolean(KEY_SETUP, false); }
    public boolean getSetup() { return isSetup(); }
    public void setSetup(boolean value) { saveBoolean(KEY_SETUP, value); }

    public boolean isRegister() { return pref.getBoolean(KEY_REGISTER, false); }
    public boolean getRegister() { return isRegister(); }
    public void setRegister(boolean value) { saveBoolean(KEY_REGISTER, value); }

    /** Written as `pop` by the schedule handlers and read as `isPop` by the POP upload planner. */
    public boolean isPop() { return pref.getBoolean(KEY_POP, false); }
    public boolean getPop() { return isPop(); }
    public void setPop(boolean value) { saveBoolean(KEY_POP, value); }

    public boolean isAutoDeleteRemote() { return pref.getBoolean(KEY_AUTO_DELETE_REMOTE, false); }
    public boolean getAutoDeleteRemote() { return isAutoDeleteRemote(); }
    public void setAutoDeleteRemote(boolean value) { saveBoolean(KEY_AUTO_DELETE_REMOTE, value); }

    public boolean isAutoDeleteLocal() { return pref.getBoolean(KEY_AUTO_DELETE_LOCAL, false); }
    public void setAutoDeleteLocal(boolean value) { saveBoolean(KEY_AUTO_DELETE_LOCAL, value); }

    public boolean isMemoryShow() { return pref.getBoolean(KEY_MEMORY_SHOW, false); }
    public void setMemoryShow(boolean value) { saveBoolean(KEY_MEMORY_SHOW, value); }

    public boolean isTelegramBot() { return pref.getBoolean(KEY_TELEGRAM_BOT, false); }
    public void setTelegramBot(boolean value) { saveBoolean(KEY_TELEGRAM_BOT, value); }

    public boolean isTornerexConfig() { return pref.getBoolean(KEY_TORNEREX_CONFIG, false); }
    public void setTornerexConfig(boolean value) { saveBoolean(KEY_TORNEREX_CONFIG, value); }

    public boolean isUsbMode() { return pref.getBoolean(KEY_USB_MODE, false); }
    public void setUsbMode(boolean value) { saveBoolean(KEY_USB_MODE, value); }

    public boolean getTempOnline() { return pref.getBoolean(KEY_TEMP_ONLINE, false); }
    public void setTempOnline(boolean value) { saveBoolean(KEY_TEMP_ONLINE, value); }

    public boolean isCreateFolder() { return pref.getBoolean(KEY_CREATE_FOLDER, false); }
    public void setCreateFolder(boolean value) { saveBoolean(KEY_CREATE_FOLDER, value); }

    // ---- objects ----

    /** Null when unset; malformed JSON makes Gson throw. */
    public RegisterOnline getUserData() {
        return new Gson().fromJson(pref.getString(KEY_USER_DATA, null), RegisterOnline.class);
    }
    public void setUserData(RegisterOnline value) { saveStringFromObject(KEY_USER_DATA, value); }

    /** Replaces any earlier list; an empty list is stored as "[]". */
    public void saveScheduledResults(List<Scheduled.Result> results) {
        editor.putString(KEY_EVENT_SCHEDULE_LAYOUT, new Gson().toJson(results));
        editor.apply();
    }

    /** Empty when nothing is stored. */
    public List<Scheduled.Result> loadScheduledResults() {
        String data = pref.getString(KEY_EVENT_SCHEDULE_LAYOUT, "");
        if (data == null || data.isEmpty()) return Collections.emptyList();
        Type type = new TypeToken<List<Scheduled.Result>>() {}.getType();
        return new Gson().fromJson(data, type);
    }

    /**
     * Every result's layout ids in order, duplicates kept: results with layouts [3, 5] and [5] give
     * [3, 5, 5].
     */
    public List<Integer> getLayoutIdsFromScheduledResults() {
        List<Integer> ids = new ArrayList<>();
        for (Scheduled.Result result : loadScheduledResults()) {
            for (var layout : result.getLayouts()) {
                ids.add(layout.getLayoutID());
            }
        }
        return ids;
    }

    // ---- clears ----

    public void clearDynamicBaseUrl() {
        editor.remove(KEY_DYNAMIC_BASE_URL);
        editor.apply();
    }

    /** Leaves KEY_TOTAL_PLAYER and the master/slave flags in place. */
    public void clearSlaveDefault() {
        editor.remove(KEY_IP_ADDRESS);
        editor.remove(KEY_PLAYER_PORT);
        editor.remove(KEY_PLAYER_INDEX);
        editor.apply();
    }

    public void clearMasterDefault() {
        editor.remove(KEY_TOTAL_PLAYER);
        editor.apply();
    }

    /** Wipes every key in the file, so every getter returns its default afterwards. */
    public void clearAllData() {
        editor.clear();
        editor.apply();
    }

    /** Drops the current layout together with both schedule entries. */
    public void removeLayoutIfNoSchedule() {
        editor.remove(KEY_LAYOUT_ID);
        editor.remove(KEY_LAYOUT_MODIFIED_DATE);
        editor.remove(KEY_EVENT_SCHEDULE_DATA);
        editor.remove(KEY_EVENT_SCHEDULE_LAYOUT);
        editor.apply();
    }

    /** The default-layout counterpart. */
    public void removeLayoutIfNoDefaultLayout() {
        editor.remove(KEY_DEFAULT_LAYOUT_MODIFIED_DATE);
        editor.remove(KEY_DEFAULT_LAYOUT_ID);
        editor.apply();
    }
}
