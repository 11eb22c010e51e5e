/*
 * Immutable pair of a font family name and its description, set in the constructor and read
 * through getters.
 */
package com.tornerex.sign.json.model;

public class FontFamilyAndDescription {
    private final String fontFamily;
    private final String description;

    public FontFamilyAndDescription(String fontFamily, String description) {
        this.fontFamily = fontFamily;
        this.description = description;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getDescription() {
        return description;
    }
}
