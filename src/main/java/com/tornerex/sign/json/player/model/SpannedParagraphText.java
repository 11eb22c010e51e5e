/*
 * One paragraph of a text widget's HTML as styled text together with the font size (px) read from
 * its style; HtmlUtils.processElementsParagraph builds the list, the player adapters turn the
 * paragraphs into clocks. Moved here from json/model (same API) for the player's importers.
 */
package com.tornerex.sign.json.player.model;

import android.text.Spanned;

public class SpannedParagraphText {
    private final Spanned spanned;
    private final float fontSize;

    public SpannedParagraphText(Spanned spanned, float fontSize) {
        this.spanned = spanned;
        this.fontSize = fontSize;
    }

    public Spanned getSpanned() {
        return spanned;
    }

    public float getFontSize() {
        return fontSize;
    }

}
