/*
 * View builders and display facts for the player. getDeviceDensityString names the screen's
 * density bucket for the logs. layoutAdapterRss builds a ticker (RSS) widget: one view per feed
 * item, laid out by the template id (RssConstants templates: title only, image only, image with
 * title, text beside the image, prominent title with description and the feed name), shown one at
 * a time in a ViewFlipper whose change animation follows the effect (scrollHorz, scrollVert,
 * flipHorz, flipVert) and lasts the configured speed in ms. Item images are the downloaded
 * enclosure files in the layout's library folder, or the enclosure address when the file is not
 * there.
 */
package com.tornerex.sign.json.player.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.player.model.RssEntity;

import java.io.File;
import java.util.List;

/**
 * Holds only static members and keeps no state, so each call builds new views for the Context it
 * is given.
 */
public class LayoutUtils {

    /**
     * How long each feed item stays before the next one comes in, in ms.
     */
    public static final int RSS_ITEM_INTERVAL = 5000;
    /**
     * Change animation length used when the widget gives no positive speed, in ms.
     */
    public static final int RSS_DEFAULT_SPEED = 1000;

    /**
     * Example: a 320 dpi screen gives "xhdpi (320 dpi, density 2.0)".
     */
    public static String getDeviceDensityString(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        String bucket;
        // Each check is an inclusive upper bound tried from low to high, so a density between two
        // buckets takes the higher one: 280 dpi passes the 240 check and lands in xhdpi, 400 dpi
        // lands in xxhdpi, and anything above 480 is xxxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) bucket = "ldpi";
        else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) bucket = "mdpi";
        else if (dpi <= DisplayMetrics.DENSITY_TV) bucket = "tvdpi";
        else if (dpi <= DisplayMetrics.DENSITY_HIGH) bucket = "hdpi";
        else if (dpi <= DisplayMetrics.DENSITY_XHIGH) bucket = "xhdpi";
        else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) bucket = "xxhdpi";
        else bucket = "xxxhdpi";
        // Alongside the raw dpi it prints metrics.density, the scale factor relative to 160 dpi,
        // so 480 dpi shows density 3.0.
        return bucket + " (" + dpi + " dpi, density " + metrics.density + ")";
    }

    /**
     * A null entity or one without items gives the empty container, so the widget shows only its
     * background.
     */
    public static LinearLayout layoutAdapterRss(Context context, RssEntity rssEntity, ConfigRssAdapter config) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container takes the widget's own position and size from the config; everything
        // inside it uses MATCH_PARENT or weights, so this one set of params decides the widget's
        // bounds.
        container.setLayoutParams(config.getLayoutParams());
        // The background is set before the empty check, so an empty feed still paints the widget
        // area.
        container.setBackgroundColor(ContextCompat.getColor(context, R.color.player_rss_background));

        if (rssEntity == null || rssEntity.getItemsList() == null || rssEntity.getItemsList().isEmpty()) {
            return container;
        }

        // The library is handed down to image(), which resolves libraryDir through realPath to
        // find downloaded enclosure files.
        FunctionLibrary functionLibrary = new FunctionLibrary(context);
        // Campaign layouts read images from the fixed campaign library folder; any other layout
        // uses the library folder under its default folder name.
        String libraryDir = config.isCampaign()
                ? File.separator + "/Tornerex/Campaign/library"
                : File.separator + config.getDefaultFolderName() + "/library/";

        ViewFlipper flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<RssEntity.Items> items = rssEntity.getItemsList();
        // One child per item, in list order; the flipper shows child 0 first.
        for (RssEntity.Items item : items) {
            flipper.addView(itemView(context, functionLibrary, rssEntity, item, config, libraryDir));
        }

        // A zero or negative speed falls back to 1000 ms, so the animations below always get a
        // positive duration.
        int speed = config.getSpeed() > 0 ? config.getSpeed() : RSS_DEFAULT_SPEED;
        Animation in;
        Animation out;
        // A switch on a null String throws NullPointerException, so a missing effect is mapped to
        // "" and ends in the default branch, which scrolls horizontally.
        String effect = config.getEffect() == null ? "" : config.getEffect();
        switch (effect) {
            // The incoming view rises from one parent height below into place while the outgoing
            // view moves up by one parent height, so they travel together.
            case RssConstants.SCROLL_VERTICAL:
                in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
                out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f);
                break;
            // Width scales from 0 to 1 for the new item and from 1 to 0 for the old one, both
            // around the view's centre; height stays unchanged.
            case RssConstants.FLIP_HORIZONTAL:
                in = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                out = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            // Same as the horizontal flip but on the vertical axis: height grows or shrinks about
            // the centre.
            case RssConstants.FLIP_VERTICAL:
                in = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                out = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            // The new item enters from the right edge while the old one leaves to the left.
            case RssConstants.SCROLL_HORIZONTAL:
            default:
                in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                break;
        }
        // In and out share one duration so both views finish moving at the same moment.
        in.setDuration(speed);
        out.setDuration(speed);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);
        // A single item just stays; more items change every RSS_ITEM_INTERVAL plus the animation.
        if (items.size() > 1) {
            // The interval is timed from the start of each change, so with speed 1000 it is 6000
            // ms and each item stays fully visible for 5000 ms after its animation ends.
            flipper.setFlipInterval(RSS_ITEM_INTERVAL + speed);
            // Auto start makes the flipper begin flipping once it is attached to a window, so
            // callers do not need to call startFlipping.
            flipper.setAutoStart(true);
        }
        container.addView(flipper);
        return container;
    }

    /**
     * Text sizes follow the widget height: a title-only line takes 45 % of it, the other templates
     * use 14 % for titles and 9 % for descriptions.
     */
    private static View itemView(Context context, FunctionLibrary functionLibrary, RssEntity rssEntity, RssEntity.Items item,
                                 ConfigRssAdapter config, String libraryDir) {
        // Every text size below is a fraction of this height in pixels. For example, a height of
        // 300 gives 42 px titles and 27 px descriptions.
        int height = config.getHeight();
        // A null template is mapped to "" so the switch cannot throw and falls to the default
        // title-plus-description layout.
        String templateId = config.getTemplateId() == null ? "" : config.getTemplateId();

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        switch (templateId) {
            case RssConstants.TITLE_ONLY:
                // With height 200 the single title line is 90 px and is cut with an ellipsis if it
                // is too long.
                layout.addView(text(context, item.getTitle(), height * 0.45f, true, 1));
                break;
            case RssConstants.MEDIA_RSS_IMAGE_ONLY:
                // Weight 1 with zero height lets the image take all the vertical space.
                layout.addView(image(context, functionLibrary, item, libraryDir, 1f));
                break;
            case RssConstants.MEDIA_RSS_WITH_TITLE:
                layout.addView(image(context, functionLibrary, item, libraryDir, 1f));
                // The image has weight 1 and the title wraps its content, so the image gets
                // whatever height the up-to-two title lines leave.
                layout.addView(text(context, item.getTitle(), height * 0.14f, true, 2));
                break;
            case RssConstants.MEDIA_RSS_WITH_LEFT_HAND_TEXT: {
                // Texts are added first, so they sit on the left and the image on the right; with
                // zero widths and equal weights each takes half the width.
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setGravity(Gravity.CENTER_VERTICAL);
                texts.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                texts.addView(text(context, item.getTitle(), height * 0.14f, true, 2));
                texts.addView(text(context, html(item.getDescription()), height * 0.09f, false, 6));
                layout.addView(texts);
                ImageView imageView = image(context, functionLibrary, item, libraryDir, 0f);
                // These params replace the vertical-share params that image() set, so the weight 0
                // passed above has no effect here.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                layout.addView(imageView);
                break;
            }
            case RssConstants.PROMINENT_TITLE_WITH_DESC_AND_NAME_SEPARATOR: {
                // The title is larger here, at 20 % of the height; with height 300 it is 60 px.
                layout.addView(text(context, item.getTitle(), height * 0.2f, true, 2));
                layout.addView(text(context, html(item.getDescription()), height * 0.09f, false, 4));
                View separator = new View(context);
                // The rule is 2 px high across the full width, with 8 px above and below, in the
                // same colour as the text.
                LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                separatorParams.setMargins(0, 8, 0, 8);
                separator.setLayoutParams(separatorParams);
                separator.setBackgroundColor(ContextCompat.getColor(context, R.color.player_rss_text));
                layout.addView(separator);
                // This line shows the feed's own title, not the item's, and the same feed name
                // repeats under every item.
                layout.addView(text(context, rssEntity.getTitle(), height * 0.09f, false, 1));
                break;
            }
            default:
                // Any unknown template id gets this title and description layout.
                layout.addView(text(context, item.getTitle(), height * 0.14f, true, 2));
                layout.addView(text(context, html(item.getDescription()), height * 0.09f, false, 6));
                break;
        }
        return layout;
    }

    private static CharSequence html(String text) {
        // Descriptions often carry HTML markup; fromHtml turns it into styled text, and a null
        // description becomes empty.
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    private static TextView text(Context context, CharSequence value, float sizePx, boolean bold, int maxLines) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(value == null ? "" : value);
        // Sizes are raw pixels. The floor of 1 px keeps a zero or negative widget height from
        // producing an unusable text size, so height 0 gives 1 px text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(sizePx, 1f));
        textView.setTextColor(ContextCompat.getColor(context, R.color.player_rss_text));
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(maxLines);
        // Text beyond maxLines is cut and ends with an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (bold) textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    private static ImageView image(Context context, FunctionLibrary functionLibrary, RssEntity.Items item, String libraryDir, float weight) {
        ImageView imageView = new ImageView(context);
        // Zero height plus a weight makes the image share the leftover height of a vertical
        // parent; the left-hand text template replaces these params.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RssEntity.Enclosure enclosure = item.getEnclosure();
        if (enclosure != null) {
            Object source = null;
            // A local copy is used only when the enclosure names a file and that name is a regular
            // file in the resolved library folder.
            if (enclosure.getMediaFileName() != null && !enclosure.getMediaFileName().isEmpty()) {
                File file = new File(functionLibrary.realPath(libraryDir), enclosure.getMediaFileName());
                if (file.isFile()) source = file;
            }
            // The remote address is tried only when no local file was found.
            if (source == null && enclosure.getUrl() != null && !enclosure.getUrl().isEmpty()) {
                source = enclosure.getUrl();
            }
            // With no usable source the ImageView stays empty but is still returned, so the layout
            // keeps its space.
            if (source != null) {
                // Glide accepts both a File and a String address, so one call covers both sources.
                Glide.with(context).load(source).into(imageView);
            }
        }
        return imageView;
    }
}
