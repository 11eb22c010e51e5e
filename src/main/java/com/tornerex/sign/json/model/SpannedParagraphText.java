package com.tornerex.sign.json.model;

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
