/*
 * How HTML of one widget is fitted into its WebView, made by FunctionLibrary.setWebScaleValues:
 * the width and height the HTML is written for (CSS px) and the device density.
 * getDensityScaleString gives the viewport content that CustomWebView.loadHtmlString puts into
 * the page, so a WebView with a wide viewport and overview mode scales those CSS px to its own
 * pixel size.
 */
package com.tornerex.sign.json.player.model;

import java.util.Locale;

public class WebViewScaleValues {
    public final int width;
    public final int height;
    public final float density;

    public WebViewScaleValues(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDensity() {
        return density;
    }

    /**
     * Example: 960 x 540 gives "width=960, height=540, user-scalable=no".
     */
    public String getDensityScaleString() {
        return String.format(Locale.US, "width=%d, height=%d, user-scalable=no", width, height);
    }
}
