/*
 * WebView that shows a generated HTML string (text widgets, dataset tables). loadHtmlString puts
 * a viewport meta tag with the given content (WebViewScaleValues.getDensityScaleString) into the
 * page's head, then loads it with the given base URL, so relative references resolve there.
 */
package com.tornerex.sign.json.player.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: ("&lt;html&gt;&lt;head&gt;&lt;/head&gt;...", "file:///android_asset/",
     * "width=960, height=540, user-scalable=no") loads the page with
     * &lt;meta name="viewport" content="width=960, height=540, user-scalable=no"&gt; first in
     * its head; HTML without a head gets one in front.
     */
    public void loadHtmlString(String html, String baseUrl, String densityScale) {
        String meta = "<meta name=\"viewport\" content=\"" + densityScale + "\">";
        String page;
        int head = html.indexOf("<head>");
        if (head >= 0) {
            page = html.substring(0, head + 6) + meta + html.substring(head + 6);
        } else {
            page = "<head>" + meta + "</head>" + html;
        }
        loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", null);
    }
}
