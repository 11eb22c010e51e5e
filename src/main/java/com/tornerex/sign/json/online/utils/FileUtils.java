/*
 * Strips the last extension from a file name.
 */
package com.tornerex.sign.json.online.utils;

public class FileUtils {
    public String removeExtension(String filename) {
        // For example "a.tar.gz" gives "a.tar"; a name with no dot returns unchanged.
        int lastDotIndex = filename.lastIndexOf(".");
        if (lastDotIndex != -1) {
            return filename.substring(0, lastDotIndex);
        } else {
            return filename;
        }
    }
}
