/*
 * Immutable entry describing one folder: its name, its path, whether it is the default folder, and
 * a duration value. All four are set once in the constructor and exposed through getters.
 */
package com.tornerex.sign.json.model;

public class FolderName {
    private final String folderName;
    private final String folderPathName;
    private final boolean isDefault;
    private final int duration;

    public FolderName(String folderName, String folderPathName, boolean isDefault, int duration) {
        this.folderName = folderName;
        this.folderPathName = folderPathName;
        this.isDefault = isDefault;
        this.duration = duration;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPathName() {
        return folderPathName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getDuration() {
        return duration;
    }
}
