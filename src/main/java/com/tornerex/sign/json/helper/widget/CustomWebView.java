/*
 * WebView of the older playlist adapter (adapter/PlayListAdapter) for text widgets.
 * loadHtmlString loads a generated HTML string with the given base URL, so relative references
 * resolve there.
 */
package com.tornerex.sign.json.helper.widget;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public void loadHtmlString(String html, String baseUrl) {
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
}
