/*
 * Describes one folder with its name, path and duration, plus either a default flag or layout
 * details. The first constructor sets isDefault and leaves display order, layout fields, count and
 * date at 0 or null. The second sets those and leaves isDefault false. Only name, path and
 * duration are final.
 */
package com.tornerex.sign.json.player.model;

public class FolderName {

    public final String folderName;
    public final String folderPathName;
    public final int duration;
    public int displayOrder;
    public boolean isDefault;
    public String layout;
    public String folderCountLayout;
    public String layoutModifiedDt;
    public int layoutID;
    public int lkID;

    public FolderName(String folderName, String folderPathName, boolean isDefault, int duration) {
        this.folderName = folderName;
        this.folderPathName = folderPathName;
        this.isDefault = isDefault;
        this.duration = duration;
    }

    public FolderName(String folderName, String folderPathName, int displayOrder, int duration, String layout,
                      int layoutID, String layoutModifiedDt, int lkID, String folderCountLayout) {
        this.folderName = folderName;
        this.folderPathName = folderPathName;
        this.displayOrder = displayOrder;
        this.duration = duration;
        this.layout = layout;
        this.layoutID = layoutID;
        this.layoutModifiedDt = layoutModifiedDt;
        this.lkID = lkID;
        this.folderCountLayout = folderCountLayout;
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

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getLayout() {
        return layout;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public String getLayoutModifiedDt() {
        return layoutModifiedDt;
    }

    public int getLkID() {
        return lkID;
    }

    /**
     * Returns folderCountLayout, which only the second constructor sets, so it is null when the
     * first one was used.
     */
    public String getFolderCount() {
        return folderCountLayout;
    }
}
