/*
 * Holds one cell of a data set: heading, value and a file path. DataRows calls isEmpty on the path
 * and renders an image cell instead of the value when it is non-empty, so the path must be an
 * empty string rather than null when there is no image.
 */
package com.tornerex.sign.json.player.model;

public class DataRow {
    //a data row contains a heading name and value
    public String headingFieldDataJson;
    public String headingValueDataJson;
    public String fileNameDataSetPath;

    public DataRow(String headingFieldDataJson, String headingValueDataJson, String fileNameDataSetPath) {
        this.headingFieldDataJson = headingFieldDataJson;
        this.headingValueDataJson = headingValueDataJson;
        this.fileNameDataSetPath = fileNameDataSetPath;
    }

    public String getHeadingFieldDataJson() {
        return headingFieldDataJson;
    }

    public String getHeadingValueDataJson() {
        return headingValueDataJson;
    }

    public String getFileNameDataSetPath() {
        return fileNameDataSetPath;
    }
}
