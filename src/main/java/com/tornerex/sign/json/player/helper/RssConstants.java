/*
 * Shared string constants: four camel-case values naming scroll and flip directions and five
 * hyphenated values naming media and title layouts, so other code can compare against one
 * spelling.
 */
package com.tornerex.sign.json.player.helper;

public class RssConstants {

    public static final String SCROLL_HORIZONTAL = "scrollHorz";
    public static final String SCROLL_VERTICAL = "scrollVert";
    public static final String FLIP_HORIZONTAL = "flipHorz";
    public static final String FLIP_VERTICAL = "flipVert";

    public static final String MEDIA_RSS_WITH_LEFT_HAND_TEXT = "media-rss-with-left-hand-text";
    public static final String MEDIA_RSS_IMAGE_ONLY = "media-rss-image-only";
    public static final String MEDIA_RSS_WITH_TITLE = "media-rss-with-title";
    public static final String PROMINENT_TITLE_WITH_DESC_AND_NAME_SEPARATOR = "prominent-title-with-desc-and-name-separator";
    public static final String TITLE_ONLY = "title-only";

}
