/*
 * Pairs a font family name with its description, both final and set once at construction.
 */
package com.tornerex.sign.json.player.model;

public class FontFamilyAndDescription {
    public final String fontFamily;
    public final String description;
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
