/*
 * Persists app flags and settings in one SharedPreferences file, opened in private mode (0) at
 * construction together with a single editor that every setter reuses. Each setter puts one key
 * and calls commit, which writes synchronously, so the value is stored before the setter returns.
 * Getters read straight from the preferences with fixed defaults: false for flags, an empty string
 * for the IP and folder list, and a path for the folder name. The folder list is held as one
 * string under its own key, and the caller builds and parses it.
 */
package com.tornerex.sign.json.player.managements;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated(since = "please move to TornerexSignPreferences")
public class SessionManager {
    public final String PREF_NAME = "TORNEREX";
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public final String IS_CREATE_FOLDER = "is_create_folder";
    public final String IS_REGISTER_TEMPLATE = "is_register_template";
    public final String IS_SLAVE = "is_slave";
    public final String IP_SLAVE = "ip_slave";

    public final String IS_SYNC = "is_sync";
    public final String FOLDER_NAME = "folder_name";

    public final String FOLDER_NAME_GSON = "folder_name_gson";


    public SessionManager(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, 0);
        editor = sharedPreferences.edit();
    }


    public void setIsCreateFolder(boolean isCreateFolder) {
        editor.putBoolean(IS_CREATE_FOLDER, isCreateFolder);
        editor.commit();
    }

    public boolean isCreateFolder() {
        return sharedPreferences.getBoolean(IS_CREATE_FOLDER, false);
    }

    public void setIsRegisterTemplate(boolean isRegisterTemplate) {
        editor.putBoolean(IS_REGISTER_TEMPLATE, isRegisterTemplate);
        editor.commit();
    }

    public boolean isRegisterTemplate() {
        return sharedPreferences.getBoolean(IS_REGISTER_TEMPLATE, false);
    }

    public void setIsSlave(boolean isSlave) {
        editor.putBoolean(IS_SLAVE, isSlave);
        editor.commit();
    }

    public boolean isSlave() {
        return sharedPreferences.getBoolean(IS_SLAVE, false);
    }

    public void setIpSlave(String ip) {
        editor.putString(IP_SLAVE, ip);
        editor.commit();
    }

    public String getIpSlave() {
        // An unset IP reads as an empty string, never null.
        return sharedPreferences.getString(IP_SLAVE, "");
    }

    public void setSync(boolean sync) {
        editor.putBoolean(IS_SYNC, sync);
        editor.commit();
    }

    public boolean isSync() {
        return sharedPreferences.getBoolean(IS_SYNC, false);
    }

    public void setFolderName(String folderName) {
        editor.putString(FOLDER_NAME,folderName);
        editor.commit();
    }

    public String getFolderName() {
        return sharedPreferences.getString(FOLDER_NAME,"Tornerex/");
    }

    public void setFolderNameList(String gson){
        editor.putString(FOLDER_NAME_GSON,gson);
        editor.commit();
    }

    public String getFolderNameList(){
        return sharedPreferences.getString(FOLDER_NAME_GSON,"");
    }

    public void clearAllData() {
        // clear removes every key in this preferences file, including any written elsewhere under
        // the same name; apply queues the write and the commit that follows writes it
        // synchronously.
        editor.clear();
        editor.apply();
        editor.commit();
    }
}
