/*
 * Applies bold, italic or underline spans across a whole spannable text, based on style entries
 * that HtmlUtils.fontStyleHtml extracts from an HTML string. The spans are added in the
 * constructor to the builder passed in, and getStringBuilderSpannedTextNoEnter returns that same
 * object.
 */
package com.tornerex.sign.json.player.model;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.tornerex.sign.json.player.helper.HtmlUtils;

import java.util.List;

public class SpannedBuilderFontFamily {
    public SpannableStringBuilder stringBuilderSpannedTextNoEnter;
    public String htmlText;

    public SpannedBuilderFontFamily(SpannableStringBuilder stringBuilderSpannedTextNoEnter, String htmlText) {
        this.stringBuilderSpannedTextNoEnter = stringBuilderSpannedTextNoEnter;
        this.htmlText = htmlText;
        List<String> spannedList = HtmlUtils.fontStyleHtml(htmlText);
        if (spannedList.size() > 0) {
            for (String str : spannedList) {
                // Each entry is read as a two-letter code, one skipped character at index 2, and
                // the text from index 3 on. Entries shorter than three characters are ignored.
                if (str.length() >= 3) {
                    String field = str.substring(0, 2);
                    String value = str.substring(3);
                    // A style applies only when its text equals the whole builder text. For
                    // example, code St with text "Hello" bolds all of "Hello", while an entry for
                    // "Hell" is skipped. Several matching entries stack their spans.
                    if (!value.equals(stringBuilderSpannedTextNoEnter.toString())) {
                        continue;
                    }
                    switch (field) {
                        case "St":
                            this.stringBuilderSpannedTextNoEnter.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilderSpannedTextNoEnter.length(), 0);
                            break;
                        case "Un":
                            this.stringBuilderSpannedTextNoEnter.setSpan(new UnderlineSpan(), 0, stringBuilderSpannedTextNoEnter.length(), 0);
                            break;
                        case "It":
                            this.stringBuilderSpannedTextNoEnter.setSpan(new StyleSpan(Typeface.ITALIC), 0, stringBuilderSpannedTextNoEnter.length(), 0);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public SpannableStringBuilder getStringBuilderSpannedTextNoEnter() {
        return stringBuilderSpannedTextNoEnter;
    }
}
