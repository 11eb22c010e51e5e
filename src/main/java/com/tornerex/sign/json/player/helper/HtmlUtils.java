/*
 * Reads inline CSS from an HTML fragment parsed with Jsoup and turns it into values the player can
 * use: a px font size, spanned paragraphs paired with their sizes, font families with their text,
 * text colour as a string or a colour int, underline/italic/bold runs, and text alignment. Each
 * public entry point parses the string, walks the body tree recursively with a matching process
 * method, and asks a get helper to pull one property out of an element's style attribute by plain
 * substring search. The single-value walkers share one StringBuilder: leaves append their own
 * text, and any element carrying the property overwrites the whole buffer, so the last styled
 * element visited decides the result.
 */
package com.tornerex.sign.json.player.helper;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;

import androidx.core.graphics.ColorUtils;

import com.tornerex.sign.json.player.model.FontFamilyAndDescription;
import com.tornerex.sign.json.player.model.SpannedParagraphText;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class HtmlUtils {

    /**
     * For <span style="font-size: 18px">Hi</span> the buffer is "18" and the result is 18.0; text
     * with no size and no digits strips to "", parseFloat throws, and the caught exception leaves
     * 0.0, as does an empty buffer.
     */
    public static Float parseFloatHtml(String htmlString) {
        Float parsedValue = 0.0f;
        String cleanString = extractTextWithFontSizeFromHtml(htmlString);

        if (!cleanString.isEmpty()) {
            try {
                cleanString = cleanString.replaceAll("[^0-9.]", "").trim();
                parsedValue = Float.parseFloat(cleanString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return parsedValue;
    }

    public static String extractTextWithFontSizeFromHtml(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        StringBuilder textContent = new StringBuilder();

        processElements(doc.body(), textContent);

        return textContent.toString().trim();
    }

    /**
     * Post-order walk: children run before the element's own style check, so an ancestor's font
     * size overwrites whatever its descendants wrote. Only childless elements add text, via
     * ownText, so text sitting beside child elements never reaches the buffer.
     */
    public static void processElements(Element element, StringBuilder textContent) {
        if (element.children().isEmpty()) {
            textContent.append(element.ownText());
        } else {
            for (Element child : element.children()) {
                processElements(child, textContent);
            }
        }

        String fontSize = getFontSize(element);

        if (!fontSize.isEmpty()) {
            textContent.replace(0, textContent.length(), fontSize);
        }
    }


    public static List<SpannedParagraphText> processElementsParagraph(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        List<SpannedParagraphText> fontSizes = new ArrayList<>();
        processElements(doc.body(), fontSizes);
        return fontSizes;
    }

    /**
     * Adds one entry per element whose style has a px font size; children are visited first, so
     * inner runs are listed before any sized ancestor.
     */
    public static void processElements(Element element, List<SpannedParagraphText> fontSizes) {
        for (Element child : element.children()) {
            processElements(child, fontSizes);
        }

        String cleanString = getFontSize(element);

        if (!cleanString.isEmpty()) {
            float cleanFloatValue = Float.parseFloat(cleanString);

            String fullHtml;
            // The parent's outer HTML is rendered rather than the sized element alone, so a sized
            // span yields its whole surrounding paragraph with markup intact; two sized spans in
            // one paragraph give two entries with the same text and different sizes.
            if (element.parentNode() != null) {
                Node node = element.parentNode();
                if(!node.toString().isEmpty()) {
                    fullHtml = node.toString();
                }else{
                    fullHtml = element.parentNode().toString();
                }
            } else {
                fullHtml = element.html();
            }
            Spanned spannedText = Html.fromHtml(fullHtml, Html.FROM_HTML_MODE_LEGACY);
            fontSizes.add(new SpannedParagraphText(spannedText, cleanFloatValue));
        }
    }


    /**
     * Takes the text between "font-size:" and the next "px": "font-size: 18px; color:red" gives
     * "18". A size with no "px" after it gives "" because end is -1.
     */
    public static String getFontSize(Element element) {
        String style = element.attr("style");
        if (style.contains("font-size")) {
            int start = style.indexOf("font-size:") + 10; // 10 is the length of "font-size:"
            int end = style.indexOf("px", start);
            if (end > start) {
                return style.substring(start, end).trim();
            }
        }
        return "";
    }



    /**********************************---Font Family---**********************************/

    public static List<FontFamilyAndDescription> processElementsFontFamily(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        List<FontFamilyAndDescription> fontFamilyList = new ArrayList<>();
        processElementsFontFamily(doc.body(), fontFamilyList);
        return fontFamilyList;
    }

    /**
     * Children are visited before the element, so inner styled elements are listed first; each
     * entry pairs the family with element.text(), which includes all descendant text.
     */
    public static void processElementsFontFamily(Element element, List<FontFamilyAndDescription> fontFamilyList) {
        for (Element child : element.children()) {
            processElementsFontFamily(child, fontFamilyList);
        }

        String fontFamily = getFontFamily(element);

        if (!fontFamily.isEmpty()) {
            fontFamilyList.add(new FontFamilyAndDescription(fontFamily, element.text()));
        }
    }

    /**
     * Ends the value at the first comma or semicolon, whichever comes first: "font-family: Arial,
     * sans-serif;" gives "Arial" and "font-family:Roboto;" gives "Roboto". Quotes around a name
     * are kept, and a value followed by neither character gives "".
     */
    public static String getFontFamily(Element element) {
        String style = element.attr("style");
        if (style.contains("font-family")) {
            int start = style.indexOf("font-family:") + 12; // 12 is the length of "font-family:"
            int end = style.indexOf(",", start);
            int end2 = style.indexOf(";", start);
            if (end > start && (end2 < start || end < end2)) {
                return style.substring(start, end).trim();
            } else {
                if (end2 > start) {
                    return style.substring(start, end2).trim();
                }
            }
        }
        return "";
    }


    /**********************************---Font Color---**********************************/

    public static String extractFontColorFromHtml(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        StringBuilder textContent = new StringBuilder();

        processElementsFontColor(doc.body(), textContent);

        return textContent.toString().trim();
    }

    public static void processElementsFontColor(Element element, StringBuilder textContent) {
        if (element.children().isEmpty()) {
            textContent.append(element.ownText());
        } else {
            for (Element child : element.children()) {
                processElementsFontColor(child, textContent);
            }
        }

        String fontColor = getFontColor(element);

        if (!fontColor.isEmpty()) {
            textContent.replace(0, textContent.length(), fontColor);
        }
    }

    /**
     * indexOfColor skips "background-color:", so "background-color:#fff; color:#000;" gives
     * "#000". The value must end with ";", otherwise "" is returned.
     */
    public static String getFontColor(Element element) {
        String style = element.attr("style");
        int colorIndex = indexOfColor(style, "color:");
        if (colorIndex >= 0) {
            int start = colorIndex + 6; // 6 is the length of "color:"
            int end = style.indexOf(";", start);
            if (end > start) {
                return style.substring(start, end).trim();
            }
        }
        return "";
    }


    public static String extractFontColorFromHtmlHSL(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        StringBuilder textContent = new StringBuilder();

        processElementsFontColorHSL(doc.body(), textContent);

        return textContent.toString().trim();
    }

    /**
     * Same overwrite walk as the other extractors, but the value written is the colour int as
     * decimal text, and 0 counts as no colour.
     */
    public static void processElementsFontColorHSL(Element element, StringBuilder textContent) {
        if (element.children().isEmpty()) {
            textContent.append(element.ownText());
        } else {
            for (Element child : element.children()) {
                processElementsFontColorHSL(child, textContent);
            }
        }

        int fontColorHsl = getFontColorHsl(element);

        if (fontColorHsl!=0) {
            textContent.replace(0, textContent.length(), String.valueOf(fontColorHsl));
        }
    }

    /**
     * Index of key in a style string where it names the text colour, skipping matches inside
     * another property such as background-color; -1 when there is none.
     */
    public static int indexOfColor(String style, String key) {
        int index = style.indexOf(key);
        // A match at position 0 is accepted as is; any later match preceded by '-', as in
        // background-color, is skipped by searching again one character past it.
        while (index > 0 && style.charAt(index - 1) == '-') {
            index = style.indexOf(key, index + 1);
        }
        return index;
    }

    /**
     * Reads only two spellings, "color:hsl(" with no space and "color: rgb(" with one space, and
     * the value must be closed by ");". A style with neither form, or any parse step that throws,
     * lands on 0.
     */
    public static Integer getFontColorHsl(Element element) {
        try {
            String style = element.attr("style");

            if (style.contains("color")) {
                boolean hslFound = false;
                int start = indexOfColor(style, "color:hsl(");

                if (start<0) {
                    start = indexOfColor(style, "color: rgb(");
                }else{
                    hslFound = true;
                }

                int end = style.indexOf(");", start);

                String tempColor = "";

                if (end > start) {
                    tempColor = style.substring(start, end + 1);
                }

                if(hslFound){
                    // For "color:hsl(120, 50%, 50%);" the pieces are "120", " 50%" and " 50%";
                    // parseFloat ignores the surrounding spaces, giving hue 120 and saturation and
                    // lightness 0.5.
                    String[] tempColor2 = tempColor.replace("color:hsl(", "").replace(")","").split(",");

                    float hue=Float.parseFloat(tempColor2[0]);
                    float s=Float.parseFloat(tempColor2[1].replace("%", ""))/100f;
                    float l=Float.parseFloat(tempColor2[2].replace("%", ""))/100f;

                    // HSLToColor and Color.rgb both return opaque colours, so a parsed colour is
                    // never 0 and 0 is free to mean none.
                    return ColorUtils.HSLToColor(new float[]{hue, s, l});

                }else{
                    // For "color: rgb(255, 0, 0);" removing the prefix and all spaces leaves
                    // "rgb(255,0,0)", and cutting four characters off the front and the ")" off
                    // the end leaves "255,0,0".
                    String rgbColor = tempColor.replace("color: ", "").replace(" ", "");
                    rgbColor = rgbColor.substring(4, rgbColor.length() - 1);
                    String[] rgbValues = rgbColor.split(",");
                    return Color.rgb(Integer.parseInt(rgbValues[0]), Integer.parseInt(rgbValues[1]), Integer.parseInt(rgbValues[2]));

                }

            }
        }catch (Exception e){
            return 0;
        }


        return 0;
    }


    public static List<String> fontStyleHtml(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        List<String> fontStyleList = new ArrayList<>();
        processElementsFontStyle(doc.body(), fontStyleList);
        return fontStyleList;
    }

    /**
     * Pre-order walk: an element is tested before its children and yields at most one entry, the
     * first match among underline, italic and bold, tagged "Un-", "It-" or "St-" plus all its
     * text. Style matches need the exact spacing shown, so "font-weight:bold" is not seen. Nested
     * tags each add an entry: <u><em>x</em></u> gives "Un-x" then "It-x".
     */
    public static void processElementsFontStyle(Element element, List<String> fontStyleList) {
        String tagName = element.tagName();
        String style = element.attr("style");

        if ("u".equalsIgnoreCase(tagName) || style.contains("text-decoration: underline")) {
            System.out.println("Underline: " + element.text());
            fontStyleList.add("Un-"+element.text());

        } else if ("em".equalsIgnoreCase(tagName) || style.contains("font-style: italic")) {
            System.out.println("Italic: " + element.text());
            fontStyleList.add("It-"+element.text());

        } else if ("strong".equalsIgnoreCase(tagName) || style.contains("font-weight: bold")) {
            System.out.println("Strong: " + element.text());
            fontStyleList.add("St-"+element.text());

        }

        for(Element child:element.children()) {
            processElementsFontStyle(child, fontStyleList);
        }
    }

    public static String extractTextAlignFromHtml(String htmlString) {
        Document doc = Jsoup.parse(htmlString);
        StringBuilder textContent = new StringBuilder();

        processElementsTextAlign(doc.body(), textContent);

        return textContent.toString().trim();
    }

    public static void processElementsTextAlign(Element element, StringBuilder textContent) {
        if (element.children().isEmpty()) {
            textContent.append(element.ownText());
        } else {
            for (Element child : element.children()) {
                processElementsTextAlign(child, textContent);
            }
        }

        String fontColor = getTextAlign(element);

        if (!fontColor.isEmpty()) {
            textContent.replace(0, textContent.length(), fontColor);
        }
    }

    /**
     * Needs a trailing semicolon: "text-align: center;" gives "center", while "text-align:center"
     * gives "".
     */
    public static String getTextAlign(Element element) {
        String style = element.attr("style");
        if (style.contains("text-align:")) {
            int start = style.indexOf("text-align:") + 11;
            int end = style.indexOf(";", start);
            if (end > start) {
                return style.substring(start, end).trim();
            }
        }
        return "";
    }
}
