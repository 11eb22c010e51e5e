/*
 * Keeps the app's persistent flags and strings in a private SharedPreferences file named TORNEREX:
 * whether the folder was created, whether a template was registered, slave mode and its IP, sync
 * state, the current folder name and a serialized folder list. Each setter writes one key and
 * commits it at once through a single shared Editor, so the value is stored synchronously before
 * the setter returns.
 */
package com.tornerex.sign.json.managements;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {


    private final Context context;
    private final SharedPreferences sharedPreferences;
    /**
     * One Editor is reused for all writes; because every setter commits immediately, no edits are
     * left pending between calls.
     */
    private final SharedPreferences.Editor editor;


    private final String PREF_NAME = "TORNEREX";
    private final String IS_CREATE_FOLDER = "is_create_folder";
    private final String IS_REGISTER_TEMPLATE = "is_register_template";
    private final String IS_SLAVE = "is_slave";
    private final String IP_SLAVE = "ip_slave";
    private final String IS_SYNC = "is_sync";
    private final String FOLDER_NAME = "folder_name";
    private final String FOLDER_NAME_GSON = "folder_name_gson";


    public SessionManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    public void setIsCreateFolder(boolean isFolderExists){
        editor.putBoolean(IS_CREATE_FOLDER, isFolderExists);
        editor.commit();
    }
    public boolean isCreateFolder(){
        return sharedPreferences.getBoolean(IS_CREATE_FOLDER, false);
    }

    public void setIsRegisterTemplate(boolean isRegisterTemplate){
        editor.putBoolean(IS_REGISTER_TEMPLATE, isRegisterTemplate);
        editor.commit();
    }
    public boolean isRegisterTemplate(){
        return sharedPreferences.getBoolean(IS_REGISTER_TEMPLATE, false);
    }


    public void setIsSlave(boolean isSlave){
        editor.putBoolean(IS_SLAVE, isSlave);
        editor.commit();
    }

    public boolean isSlave(){
        return sharedPreferences.getBoolean(IS_SLAVE, false);
    }

    public void setIpSlave(String ipSlave){
        editor.putString(IP_SLAVE, ipSlave);
        editor.commit();
    }

    public String getIpSlave(){
        return sharedPreferences.getString(IP_SLAVE, "");
    }

    public void setSync(boolean isSync){
        editor.putBoolean(IS_SYNC, isSync);
        editor.commit();
    }

    public boolean isSync(){
        return sharedPreferences.getBoolean(IS_SYNC, false);
    }

    public void setFolderName(String folderName){
        editor.putString(FOLDER_NAME, folderName);
        editor.commit();
    }

    public String getFolderName(){
        // Unlike the other string getter, this default is not empty: it returns "Tornerex/" until
        // setFolderName stores another value.
        return sharedPreferences.getString(FOLDER_NAME, "Tornerex/");
    }

    public void setFolderNameList(String folderListGson){
        editor.putString(FOLDER_NAME_GSON, folderListGson);
        editor.commit();
    }

    public String getFolderNameList(){
        // Returns "" rather than null when no list has been saved.
        return sharedPreferences.getString(FOLDER_NAME_GSON, "");
    }




    /**
     * clear removes every key in the TORNEREX file, including keys this class does not define,
     * once the edit is applied. Afterwards each getter returns its default.
     */
    public void clearAllData(){
        editor.clear();
        editor.apply();
        editor.commit();
    }


}
