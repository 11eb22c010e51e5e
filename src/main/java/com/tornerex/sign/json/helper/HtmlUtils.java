/*
 * Reads inline CSS values out of HTML fragments using Jsoup. Each public entry point parses the
 * fragment and walks the body recursively, passing a shared StringBuilder or list through the
 * recursion. Private getters pull font-size, font-family or color from an element's style
 * attribute by plain string search. Size and colour extraction return a single value, while the
 * paragraph, font-family and font-style walks collect one entry per matching element. Only the
 * style attribute is read, apart from the u, em and strong tags in fontStyleHtml.
 */
package com.tornerex.sign.json.helper;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.tornerex.sign.json.model.FontFamilyAndDescription;
import com.tornerex.sign.json.model.SpannedParagraphText;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class HtmlUtils {
    /**
     * Returns 0 when the extraction is empty or is not a number, such as plain text with no
     * font-size. Otherwise the string looks like "18.0f", which Float.parseFloat accepts because
     * of the float suffix.
     */
    public static Float parseFloatHtml(String string) {
        String fontSize = HtmlUtils.extractTextWithFontSizeFromHtml(string);
        if (!fontSize.isEmpty()) {
            try {
                return Float.parseFloat(fontSize);
            } catch (NumberFormatException e) {
                return 0f;
            }
        } else
            return 0f;
    }

    /**
     * Each styled element overwrites the buffer, so the result is normally the last font-size
     * found in post-order. Example: <p><span style="font-size: 18px">Hi</span></p> first appends
     * "Hi", then the span replaces it with "18.0f", which is returned.
     */
    public static String extractTextWithFontSizeFromHtml(String html) {
        Document doc = Jsoup.parse(html);
        StringBuilder result = new StringBuilder();

        processElements(doc.body(), result);
        return result.toString().trim();

    }

    /**
     * Visits children before their parent, so an enclosing element's font-size overwrites any size
     * found inside it.
     */
    private static void processElements(Element element, StringBuilder result) {
        if (element.children().isEmpty()) {
            // Append text of the element itself
            result.append(element.ownText());
        } else {
            // Process child elements
            for (Element child : element.children()) {
                processElements(child, result);
            }
        }
        String fontSize = getFontSize(element);
        if (!fontSize.isEmpty())
            result.replace(0, result.length(), fontSize.contains(".") ? fontSize + "f" : fontSize + ".0f");
        else
            Log.d("TAG", "processElements: ");
    }

    public static List<SpannedParagraphText> processElementsParagraph(String html) {
        Document doc = Jsoup.parse(html);

        List<SpannedParagraphText> spannedList = new ArrayList();
        processElements(doc.body(), spannedList);
        return spannedList;

    }

    /**
     * Post-order walk that adds one entry for each element carrying a font-size, pairing the size
     * with its parent's markup; nested sizes are added before outer ones.
     */
    private static void processElements(Element element, List<SpannedParagraphText> fontSizes) {
        // Process child elements
        for (Element child : element.children()) {
            processElements(child, fontSizes);
        }

        // Check for the font-size property
        String fontSize = getFontSize(element);
        if (!fontSize.isEmpty()) {
            // Parses the size as written, so "14" becomes 14.0 and "14.5" becomes 14.5.
            float result = Float.parseFloat(fontSize);
            String message;
            // Both branches end with the parent's outer HTML, so a styled span keeps its
            // surrounding paragraph; only an element with no parent falls back to its own inner
            // HTML.
            if (element.parentNode() != null) {
                Node parentNode = element.parentNode();
                if (!parentNode.toString().isEmpty()) {
                    message = parentNode.toString();
                } else {
                    message = element.parentNode().toString();
                }
                Log.d("TAG", "processElements: ");
            } else {
                message = element.html();
            }
            // Legacy mode separates block-level elements with blank lines in the resulting
            // Spanned.
            Spanned spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
            Log.d("TAG", "processElements: " + message);
            fontSizes.add(new SpannedParagraphText(spanned, result));
        }
    }

    /**
     * Returns the text between "font-size:" and the next "px", trimmed. Example: "color:red;
     * font-size: 14px" gives "14"; a size in other units such as "1.2em" gives "" unless "px"
     * appears later in the style.
     */
    private static String getFontSize(Element element) {
        // Check if the element has a 'style' attribute
        String styleAttr = element.attr("style");

        // Check if it contains the font-size property and extract the value
        if (styleAttr.contains("font-size")) {
            int startIndex = styleAttr.indexOf("font-size:") + "font-size:".length();
            int endIndex = styleAttr.indexOf("px", startIndex);
            if (endIndex > startIndex) {
                return styleAttr.substring(startIndex, endIndex).trim();
            }
        }
        return "";
    }

    public static List<FontFamilyAndDescription> processElementsFontFamily(String html) {
        Document doc = Jsoup.parse(html);

        List<FontFamilyAndDescription> fontFamilyList = new ArrayList();
        processElementsFontFamily(doc.body(), fontFamilyList);
        return fontFamilyList;

    }

    /**
     * Post-order walk that adds the first listed family, together with the element's full text,
     * for every element whose style names a font-family.
     */
    private static void processElementsFontFamily(Element element, List<FontFamilyAndDescription> fontFamilyList) {
        // Process child elements
        for (Element child : element.children()) {
            processElementsFontFamily(child, fontFamilyList);
        }

        // Check for the font-family property
        String fontFamily = getFontFamily(element);
        if (!fontFamily.isEmpty()) {
            Log.d("TAG", "processElementsFontFamily: fontFamily = " + fontFamily);
            Log.d("TAG", "processElementsFontFamily: fontFamily = " + element.text());
            fontFamilyList.add(new FontFamilyAndDescription(fontFamily, element.text()));
        }
    }

    /**
     * Takes the value up to the first comma before the semicolon or, otherwise, up to the semicolon.
     * Example: "font-family: Arial, sans-serif;" gives "Arial" and "font-family: georgia;" gives
     * "georgia"; a value with neither terminator gives "". Quotes around a name are kept.
     */
    private static String getFontFamily(Element element) {
        // Check if the element has a 'style' attribute
        String styleAttr = element.attr("style");
        // Check if it contains the font-family property and extract the value
        if (styleAttr.contains("font-family")) {
            int startIndex = styleAttr.indexOf("font-family:") + "font-family:".length();
            int endIndexLength = styleAttr.indexOf(",", startIndex);
            int endIndexSemi = styleAttr.indexOf(";", startIndex);
            if (endIndexLength > startIndex && (endIndexSemi < startIndex || endIndexLength < endIndexSemi)) {
                return styleAttr.substring(startIndex, endIndexLength).trim();
            } else if (endIndexSemi > startIndex) {
                return styleAttr.substring(startIndex, endIndexSemi).trim();
            }
        }
        return "";
    }

    /*--------------------Font Color--------------------*/
    public static String extractFontColorFromHtml(String html) {
        Document doc = Jsoup.parse(html);
        StringBuilder result = new StringBuilder();

        processElementsFontColor(doc.body(), result);
        return result.toString().trim();
    }

    /**
     * Uses the same overwrite pattern as the size walk: leaf text is appended, and any element
     * with a colour replaces the whole buffer, so the outermost coloured ancestor wins.
     */
    public static void processElementsFontColor(Element element, StringBuilder result) {
        if (element.children().isEmpty()) {
            // Append text of the element itself
            result.append(element.ownText());
        } else {
            // Process child elements
            for (Element child : element.children()) {
                processElementsFontColor(child, result);
            }
        }
        String fontSize = getFontColor(element);
        if (!fontSize.isEmpty())
            result.replace(0, result.length(), fontSize);
        else
            Log.d("TAG", "processElementsFontColor: ");
    }

    /**
     * Reads up to the next semicolon, so "color: #ff0000;" gives "#ff0000", but a final "color:
     * red" without a semicolon gives "".
     */
    private static String getFontColor(Element element) {
        String styleAttr = element.attr("style");

        // Check if it contains the color property and extract the value
        if (styleAttr.contains("color")) {
            int colorIndex = styleAttr.indexOf("color:");
            while (colorIndex > 0 && styleAttr.charAt(colorIndex - 1) == '-') {
                colorIndex = styleAttr.indexOf("color:", colorIndex + 1);
            }
            if (colorIndex < 0) {
                return "";
            }
            int startIndex = colorIndex + "color:".length();
            int endIndex = styleAttr.indexOf(";", startIndex);
            if (endIndex > startIndex) {
                return styleAttr.substring(startIndex, endIndex).trim();
            }
        }
        return "";
    }

    public static List<String> fontStyleHtml(String html) {
        Document doc = Jsoup.parse(html);

        List<String> fontStyleHtml = new ArrayList();
        processElementsFontStyle(doc.body(), fontStyleHtml);
        return fontStyleHtml;

    }

    /**
     * Pre-order walk in which each element adds at most one entry. The style is chosen in the
     * order underline, italic, bold, and the entry is the prefix "Un-", "It-" or "St-" followed by
     * the element's full text. Style checks are exact substrings, so "font-weight:bold" without
     * the space does not match. Example: <u><strong>Go</strong></u> gives ["Un-Go", "St-Go"].
     */
    private static void processElementsFontStyle(Element element, List<String> fontStyleHtml) {
        // Recursively process each tag

        // Check if the tag is one of the desired inline elements or has the CSS property
        String tagName = element.tagName();
        String tagStyle = element.attr("style");


        if ("u".equalsIgnoreCase(tagName) || tagStyle.contains("text-decoration: underline")) {
            System.out.println("Underline: " + element.text());
            fontStyleHtml.add("Un-" + element.text());
        } else if ("em".equalsIgnoreCase(tagName) || tagStyle.contains("font-style: italic")) {
            System.out.println("Italic: " + element.text());
            fontStyleHtml.add("It-" + element.text());
        } else if ("strong".equalsIgnoreCase(tagName) || tagStyle.contains("font-weight: bold")) {
            System.out.println("Strong: " + element.text());
            fontStyleHtml.add("St-" + element.text());
        }

        for (Element child : element.children()) {
            processElementsFontStyle(child, fontStyleHtml);
        }
    }
}
