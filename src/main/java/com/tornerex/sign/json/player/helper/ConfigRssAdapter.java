/*
 * Settings of one ticker (RSS) widget, gathered by PlayListMultipleAdapter from the media node and
 * handed to LayoutUtils.layoutAdapterRss: the layout folder, the container's layout params, the
 * effect and template names (RssConstants), the speed, the widget's media id, its pixel size and
 * whether the campaign library holds its images.
 */
package com.tornerex.sign.json.player.helper;

import android.widget.LinearLayout;

public class ConfigRssAdapter {
    public final String defaultFolderName;
    public final LinearLayout.LayoutParams layoutParams;
    public final String effect;
    public final String templateId;
    public final int speed;
    public final int mediaId;
    public final int width;
    public final int height;
    public final boolean isCampaign;

    public ConfigRssAdapter(String defaultFolderName, LinearLayout.LayoutParams layoutParams, String effect, String templateId,
                            int speed, int mediaId, int width, int height, boolean isCampaign) {
        this.defaultFolderName = defaultFolderName;
        this.layoutParams = layoutParams;
        this.effect = effect;
        this.templateId = templateId;
        this.speed = speed;
        this.mediaId = mediaId;
        this.width = width;
        this.height = height;
        this.isCampaign = isCampaign;
    }

    public String getDefaultFolderName() {
        return defaultFolderName;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public String getEffect() {
        return effect;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getSpeed() {
        return speed;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCampaign() {
        return isCampaign;
    }
}
