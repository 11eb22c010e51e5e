/*
 * Turns a list of DataRow cells into two HTML table rows, built once in the constructor. One is a
 * header row of th cells, the other a data row of td cells with modStyle as its class. A null or
 * empty list leaves both rows null.
 */
package com.tornerex.sign.json.player.model;

import java.util.List;

public class DataRows {
    //This class converts data from the json file into html tag table
    public String showHeadings;
    public List<DataRow> dataRowList;
    public String tableHtmlHeader;
    public String tableHtmlCode;
    public String modStyle;

    public DataRows(String showHeadings, List<DataRow> dataRowList, String modStyle) {
        this.showHeadings = showHeadings;
        this.dataRowList = dataRowList;
        this.modStyle = modStyle;
        if (dataRowList != null && !dataRowList.isEmpty()) {
            StringBuilder tdHeader = new StringBuilder();
            StringBuilder tdField = new StringBuilder();
            for (DataRow dataRow : dataRowList) {
                String td;
                // A non-empty file path yields an image cell with the path as src; otherwise the
                // raw value is used. A null path throws NullPointerException here. Values and
                // headings are inserted as they are.
                if (!dataRow.getFileNameDataSetPath().isEmpty()) {
                    td = "<td class= \"DataSetColumn\"><img " + "src=\"" + dataRow.getFileNameDataSetPath() + "\"></td>";

                } else {
                    td = "<td class= \"DataSetColumn\">" + dataRow.getHeadingValueDataJson() + "</td>";
                }
                tdField.append(td);
                tdHeader.append("<th class= \"DataSetColumnHeaderCell\">" + dataRow.getHeadingFieldDataJson() + "</th>");
            }
            tableHtmlCode = "<tr class=\"" + modStyle + "\">" + tdField + "</tr>";
            tableHtmlHeader = "<tr>" + tdHeader + "</tr>";
        }
    }

    public String getTableHtmlHeader() {
        return tableHtmlHeader;
    }

    public String getTableHtmlCode() {
        return tableHtmlCode;
    }
}
