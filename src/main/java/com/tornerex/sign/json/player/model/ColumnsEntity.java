/*
 * Holds one column description: an integer id plus a heading and a data type kept as plain
 * strings, set once through the constructor and read back through getters.
 */
package com.tornerex.sign.json.player.model;

public class ColumnsEntity {
    public int dataSetColumnIdColumnJson;
    public String headingColumnJson;
    public String dataTypeColumnJson;

    public ColumnsEntity(int dataSetColumnIdColumnJson, String headingColumnJson, String dataTypeColumnJson) {
        this.dataSetColumnIdColumnJson = dataSetColumnIdColumnJson;
        this.headingColumnJson = headingColumnJson;
        this.dataTypeColumnJson = dataTypeColumnJson;
    }

    public int getDataSetColumnIdColumnJson() {
        return dataSetColumnIdColumnJson;
    }

    public String getHeadingColumnJson() {
        return headingColumnJson;
    }

    public String getDataTypeColumnJson() {
        return dataTypeColumnJson;
    }
}
