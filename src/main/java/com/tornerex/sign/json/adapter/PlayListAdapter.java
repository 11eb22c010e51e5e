/*
 * Builds the on-screen content for each playlist entry of a signage layout, one RecyclerView row
 * per XML node. Each bind reads the node's "type" attribute and creates fresh views inside the
 * holder's RelativeLayout. An image comes from a decoded bitmap. A video plays in a looping
 * VideoView. Text is shown as HTML in a web view, as a scrolling single-line TextView, or as a
 * live TextClock. A web page is loaded into a WebView. Image and video file names are found by
 * matching the node's "fileId" against the "mediaid" entries of a JSON array, and the file is
 * resolved under the default folder's library directory. All rows share one width and height. The
 * holder keeps the VideoView it created so the recycle callback can stop playback.
 */
package com.tornerex.sign.json.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerex.sign.json.R;
import com.tornerex.sign.json.helper.FunctionLibrary;
import com.tornerex.sign.json.helper.HtmlUtils;
import com.tornerex.sign.json.helper.widget.CustomWebView;
import com.tornerex.sign.json.model.SpannedParagraphText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One row per playlist node. Every bind builds its own child views, so nothing from an earlier
 * bind is reused.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.Holder> {
    private final String defaultFolderName;
    /**
     * Static, so it is shared by every instance of the adapter; the constructor resets it to 0
     * each time an adapter is created.
     */
    public static int currentPosition;
    private final Context context;
    /**
     * Playlist nodes in display order. The adapter position indexes straight into this list, and
     * its size is the item count.
     */
    private final List<Node> nodePlayLists;
    /**
     * Numeric strings for the size of every row. They are parsed as floats and rounded on each
     * bind, so "1920.6" becomes 1921 pixels; a non-numeric value throws NumberFormatException out
     * of the bind, because only JSONException is caught there.
     */
    private final String valueWidth, valueHeight;
    /**
     * JSON array text describing the media files. Each entry needs an integer "mediaid" and a
     * string "file". It is parsed again on every bind.
     */
    private final String jsonString;
    private final List<Integer> intDurations;
    /**
     * Created in onCreateViewHolder, not in the constructor, so onBindViewHolder relies on at
     * least one holder having been created first, which RecyclerView always does before binding.
     */
    private FunctionLibrary functionLibrary;

    /**
     * Stores the inputs as given; no list or string is copied or checked here.
     */
    public PlayListAdapter(Context context, List<Node> nodePlayLists, List<Integer> intDurations, String jsonString, String valueWidth, String valueHeight, String defaultFolderName) {
        this.context = context;
        this.nodePlayLists = nodePlayLists;
        this.intDurations = intDurations;
        this.jsonString = jsonString;
        this.valueWidth = valueWidth;
        this.valueHeight = valueHeight;
        this.defaultFolderName = defaultFolderName;
        currentPosition = 0;
    }

    /**
     * Inflates the row layout and creates the FunctionLibrary instance that later binds use for
     * path resolution, color parsing and font handling. A new instance replaces the old one each
     * time a holder is created.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_play_list, parent, false);
        functionLibrary = new FunctionLibrary(context);
        return new Holder(view);
    }

    /**
     * Decides the item's type from its "type" attribute and then adds the matching view or views
     * to holder.layout. A JSONException from the media array ends the bind with nothing added past
     * that point.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The holder is marked not recyclable, so the pool never hands it back for another
        // position. Without this, a later bind would receive a layout that still holds the views
        // added for an earlier item, because this method only ever adds views.
        holder.setIsRecyclable(false);

        int width, height;
        LinearLayout.LayoutParams params;
        RelativeLayout.LayoutParams relParams, relParamsTxt;

        // Both dimensions are rounded to whole pixels. For example, "1080.4" gives 1080 and
        // "1080.5" gives 1081.
        width = Math.round(Float.parseFloat(valueWidth));
        height = Math.round(Float.parseFloat(valueHeight));
        params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;

        // relParams sizes image, web and text containers to the full row. relParamsTxt is used
        // only for the marquee TextViews: it wraps their width so the text can run wider than the
        // row and scroll.
        relParams = new RelativeLayout.LayoutParams(width, height);
        relParamsTxt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Node nNode = nodePlayLists.get(position);
        try {
            NodeList nodeList;
            String speed = "", backgroundColor = "", effect = "", htmlText = null;
            int type = -1;

            Spanned spanned;
            String uri = "";
            String fileId = null;

            // The "type" attribute must be present; if it is missing, getNamedItem returns null
            // and the bind fails with a NullPointerException.
            String typeStr = nNode.getAttributes().getNamedItem("type").getNodeValue();
            // "fileId" is optional at this point. It stays null for text and web items, which
            // never read it.
            if (nNode.getAttributes().getNamedItem("fileId") != null) {
                fileId = nNode.getAttributes().getNamedItem("fileId").getNodeValue();
            }
            Log.d("FadeMove", "attachFile: type = "+typeStr);

            // Parsed before the type switch, so even text and web items need jsonString to be a
            // valid JSON array; otherwise the JSONException skips the whole bind.
            JSONArray fileJSONArray = new JSONArray(jsonString);

            // Maps the type string to a small code. Any other value, such as "audio", leaves type
            // at -1, matches no case below, and the row stays empty.
            switch (typeStr) {
                case "image":
                    type = 0;
                    break;
                case "video":
                    type = 1;
                    break;
                case "text":
                    type = 2;
                    break;
                case "webpage":
                    type = 3;
                    break;
            }

            switch (type) {
                case 0: // Image
                    File image;
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(relParams);

                    String name;

                    // A linear scan for the first entry whose "mediaid" equals the node's fileId.
                    // If no entry matches, nothing is added and the row stays blank.
                    for (int i = 0; i < fileJSONArray.length(); i++) {
                        JSONObject jsonObject = fileJSONArray.getJSONObject(i);
                        // fileId is parsed again for every entry, so image and video nodes must
                        // carry a numeric "fileId". With a null or non-numeric id, parseInt throws
                        // as soon as the array has any entries.
                        if (jsonObject.getInt("mediaid") == Integer.parseInt(fileId)) {
                            name = jsonObject.getString("file");
                            try {
                                // Resolves the library path through FunctionLibrary. A null result
                                // means the file could not be found, and that case is handled just
                                // below.
                                image = functionLibrary.realPath("/"+defaultFolderName+"/library/" + name);
                                // A missing file shows the red error message in place of the
                                // image, so the row is not left empty.
                                if (image == null){
                                    TextView tv = new TextView(context);
                                    tv.setLayoutParams(params);
                                    tv.setText(R.string.error_image_render);
                                    tv.setTextColor(ContextCompat.getColor(context, R.color.tornerex_red_danger));
                                    tv.setGravity(Gravity.CENTER);

                                    holder.layout.addView(tv);
                                } else {
                                    // The whole file is decoded into a bitmap on the binding
                                    // thread. If the file vanished after it was resolved, the
                                    // FileNotFoundException below is logged and no view is added.
                                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(image.getPath()));
                                    imageView.setImageBitmap(bitmap);
                                    holder.layout.addView(imageView);
                                }
                            } catch (FileNotFoundException e) {
                                // Only FileNotFoundException is caught here. Other failures are
                                // not caught at this level; a JSONException from the lookup is
                                // handled at the end of the method.
                                e.printStackTrace();
                            }
                            // Stops at the first matching entry, so duplicate mediaids after it
                            // are ignored.
                            break;
                        }
                    }
                    break;
                case 1: // Video
                    File video = null;
                    String videoName = null;

                    // Same lookup as for images. It only records the file name, and the view is
                    // built after the loop.
                    for (int i = 0; i < fileJSONArray.length(); i++) {
                        JSONObject jsonObject = fileJSONArray.getJSONObject(i);
                        if (jsonObject.getInt("mediaid") == Integer.parseInt(fileId)) {
                            videoName = jsonObject.getString("file");
                            break;
                        }
                    }
                    Log.d("FadeMove", "JSON File Image | name: "+videoName);
                    // When no entry matches, the red error text is shown, using the same message
                    // string as for images.
                    if (videoName == null){
                        TextView tv = new TextView(context);
                        tv.setLayoutParams(params);
                        tv.setText(R.string.error_image_render);
                        tv.setTextColor(ContextCompat.getColor(context, R.color.tornerex_red_danger));
                        tv.setGravity(Gravity.CENTER);

                        holder.layout.addView(tv);
                    } else {

                        // Stored on the holder rather than in a local, so onViewRecycled can reach
                        // it and stop playback.
                        holder.videoView = new VideoView(context);
                        holder.videoView.setLayoutParams(params);
                        // Sets the size again on the layout params object that was just attached.
                        // Because that object is the shared params instance, it keeps the same
                        // width and height already in it.
                        holder.videoView.getLayoutParams().width = Math.round(Float.parseFloat(valueWidth));
                        holder.videoView.getLayoutParams().height = Math.round(Float.parseFloat(valueHeight));
                        holder.videoView.setForegroundGravity(Gravity.CENTER);
                        // A null media controller means no playback controls are shown over the
                        // content.
                        holder.videoView.setMediaController(null);

                        video = functionLibrary.realPath("/"+defaultFolderName+"/library/" + videoName);

                        // The path is set and start() is called before the prepared listener is
                        // attached. Playback begins once the player is prepared, and looping is
                        // switched on in that callback.
                        holder.videoView.setVideoPath(video.getPath());
                        holder.videoView.requestFocus();
                        holder.videoView.start();

                        // Looping can only be set on the MediaPlayer once it exists, which is why
                        // it is done here. This makes the clip repeat for as long as the row is
                        // visible.
                        holder.videoView.setOnPreparedListener(mp -> {
                            mp.setLooping(true);
                        });

                        // Wraps the VideoView in a centred LinearLayout so that LinearLayout
                        // gravity can centre it inside the RelativeLayout row.
                        LinearLayout layout1 = new LinearLayout(context);
                        layout1.setGravity(Gravity.CENTER);
                        layout1.setLayoutParams(params);
                        layout1.addView(holder.videoView);

                        holder.layout.addView(layout1);
                    }
                    break;
                case 2: // Text
                    Log.d("FadeMove", "attachFile: text");
                    // Walks the text node's children. An "options" child supplies speed,
                    // background color and effect, and a "raw" child supplies the HTML. Values
                    // persist across iterations, so a child rendered after "options" sees its
                    // settings, while one rendered before it sees the empty defaults.
                    nodeList = nNode.getChildNodes();
                    Node childNodes,elements;
                    TextView textView, txtMin;
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        childNodes = nodeList.item(i);
                        switch (childNodes.getNodeName()) {
                            case "options":
                                NodeList subOptions = childNodes.getChildNodes();
                                for (int nk = 0; nk < subOptions.getLength(); nk++) {
                                    elements = subOptions.item(nk);
                                    switch (elements.getNodeName()) {
                                        // Unknown option names are ignored, and a repeated option
                                        // overwrites the earlier value.
                                        case "speed":
                                            speed = elements.getTextContent();
                                            break;
                                        case "backgroundColor":
                                            backgroundColor = elements.getTextContent();
                                            break;
                                        case "effect":
                                            effect = elements.getTextContent();
                                    }
                                }
                                break;
                            // For every "text" child of "raw", htmlText is set to the text content
                            // of each child of the "raw" node in turn. The last child's content is
                            // what is kept.
                            case "raw":
                                NodeList rawChild = childNodes.getChildNodes();
                                for (int nr = 0; nr < rawChild.getLength(); nr++) {
                                    Node ncData = rawChild.item(nr);
                                    if (ncData.getNodeName().equals("text")) {
                                        NodeList textChilds = childNodes.getChildNodes();
                                        for (int nd = 0; nd < textChilds.getLength(); nd++) {
                                            Node ndList = textChilds.item(nd);
                                            htmlText = ndList.getTextContent();
                                        }
                                    }
                                }
                                break;
                        }

                        // Rendered after every child node with the values read so far
                        RelativeLayout relativeLayout = new RelativeLayout(context);
                        // A new container and new views are created on every iteration. When
                        // htmlText is present, each pass adds another set of views to the row.
                        relativeLayout.setLayoutParams(relParams);
                        textView = new TextView(context);
                        txtMin = new TextView(context);

                        List<String> mFontStyle;
                        float fontSize;

                        // A web view is created on every pass, but it is only added to the row for
                        // the plain, vertical-marquee and fallback HTML paths.
                        CustomWebView _webView = new CustomWebView(context);

                        // Until a "raw" child has been read, htmlText is null and this pass adds
                        // nothing.
                        if (htmlText != null) {
                            //Get Font Height
                            fontSize = HtmlUtils.parseFloatHtml(htmlText);
                            // The font size taken from the HTML is applied in raw pixels. Both the
                            // visible TextView and the measuring copy txtMin get the same size, so
                            // txtMin's measured width matches one rendering of the text.
                            spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
                            txtMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                            txtMin.setText(spanned);
                            textView.setText(spanned);

                            // No effect, whether null or empty, renders the HTML as-is in a
                            // transparent web view at full row size, with JavaScript on and a wide
                            // viewport with overview mode.
                            if(effect == null || effect.isEmpty()) {
                                _webView.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
                                _webView.setLayoutParams(relParams);
                                // The HTML is wrapped in a div and loaded with the asset folder as
                                // its base URL, so relative references resolve against the app's
                                // assets.
                                _webView.loadHtmlString("<div>" + htmlText + "</div", "file:///android_asset/");
                                _webView.getSettings().setJavaScriptEnabled(true);
                                _webView.getSettings().getDisplayZoomControls();
                                _webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
                                _webView.getSettings().setLoadWithOverviewMode(true);
                                _webView.getSettings().setUseWideViewPort(true);

                                holder.layout.addView(_webView);
                            } else {
                                // An effect value other than the ones listed adds no text view.
                                // Only the background container below is added.
                                switch (effect) {
                                    case "marqueeUp":
                                        WebSettings webSettings;

                                        //Set Background of _webview
                                        _webView.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
                                        //Set Params of _webview
                                        _webView.setLayoutParams(relParams);

                                        // measure(0,0) measures with an UNSPECIFIED spec in both
                                        // directions. The resulting size is written into the
                                        // marquee's height and width attributes.
                                        _webView.measure(0,0);
                                        int _measuredHeight = _webView.getMeasuredHeight();
                                        int _measuredWidth = _webView.getMeasuredWidth();

                                        String direction = "up";

                                        // Builds a marquee element that scrolls upward two pixels
                                        // per step. Its pause between steps comes from the "speed"
                                        // option, and the HTML text is its content.
                                        String data = "<marquee behavior=\"scroll\" direction=\""+direction+"\" scrollamount=\"2\" height=\""+_measuredHeight+"\" width=\""+_measuredWidth+"\"scrolldelay=\""+speed+"\">"+htmlText+"</marquee>";

                                        _webView.loadHtmlString("<div>" + data + "</div", "file:///android_asset/");
                                        webSettings = _webView.getSettings();
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.getDisplayZoomControls();
                                        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
                                        webSettings.setLoadWithOverviewMode(true);
                                        webSettings.setUseWideViewPort(true);

                                        // Link navigation stays inside this web view: the client
                                        // loads the requested URL itself and returns true, so no
                                        // external browser is opened.
                                        _webView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                                view.loadUrl(request.getUrl().toString());
                                                return true;
                                            }
                                        });

                                        holder.layout.addView(_webView);
                                        break;
                                    case "marqueeDown":
                                        //Set Background of _webview
                                        _webView.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
                                        //Set Params of _webview
                                        _webView.setLayoutParams(relParams);

                                        // Same measurement as the upward marquee; the measured
                                        // size becomes the marquee's height and width attributes.
                                        _webView.measure(0,0);
                                        int downMeasuredHeight = _webView.getMeasuredHeight();
                                        int downMeasuredWidth = _webView.getMeasuredWidth();

                                        String downDirection = "down";

                                        // Same marquee as "marqueeUp" with direction "down". No
                                        // custom WebViewClient is set on this path.
                                        String resultData = "<marquee behavior=\"scroll\" direction=\""+downDirection+"\" scrollamount=\"2\" height=\""+downMeasuredHeight+"\" width=\""+downMeasuredWidth+"\"scrolldelay=\""+speed+"\">"+htmlText+"</marquee>";

                                        _webView.loadHtmlString("<div>" + resultData + "</div", "file:///android_asset/");
                                        _webView.getSettings().setJavaScriptEnabled(true);
                                        _webView.getSettings().getDisplayZoomControls();
                                        _webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
                                        _webView.getSettings().setLoadWithOverviewMode(true);
                                        _webView.getSettings().setUseWideViewPort(true);

                                        holder.layout.addView(_webView);
                                        break;
                                    case "marqueeLeft":
                                        // The width wraps the content, so a long line is not
                                        // squeezed to the row width and can scroll horizontally.
                                        textView.setLayoutParams(relParamsTxt);
                                        SpannableStringBuilder sb = new SpannableStringBuilder(spanned);
                                        // Each style entry is split into a two-character prefix
                                        // and the content from index 3 on; the character at index
                                        // 2 is skipped. For example, "UnxHello" gives prefix "Un"
                                        // and content "Hello". A span over the whole builder is
                                        // added only when the content equals the full plain text
                                        // of the HTML.
                                        mFontStyle = HtmlUtils.fontStyleHtml(htmlText);
                                        int lengthS;
                                        if (mFontStyle.size() > 0) {
                                            for (String style : mFontStyle) {
                                                // Entries shorter than three characters are skipped,
                                                // because substring(3) would throw on them.
                                                if (style.length() >= 3) {
                                                    String preffix = style.substring(0, 2);
                                                    String content = style.substring(3);
                                                    Log.d("FadeMove", "onBindViewHolder: stylePref = "+preffix);
                                                    Log.d("FadeMove", "onBindViewHolder: styleText = "+content);
                                                    if (content.equals(spanned.toString())) {
                                                        switch (preffix) {
                                                            case "Un":
                                                                sb.setSpan(new UnderlineSpan(), 0, sb.length(), 0);
                                                                break;
                                                            case "It":
                                                                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
                                                                break;
                                                            case "St":
                                                                sb.setSpan(new StyleSpan(Typeface.ITALIC), 0, sb.length(), 0);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        //Code Fix for Remove the New Line
                                        lengthS = sb.length();
                                        // Removes every newline in place. After a deletion, j and
                                        // lengthS are both decremented so the character that moved
                                        // into position j is checked next. For "a\n\nb", j=1
                                        // removes the first newline, j returns to 1, removes the
                                        // second, and the result is "ab".
                                        for (int j = 0; j < lengthS; ++j) {
                                            if (sb.charAt(j) == '\n') {
                                                sb.replace(j, j + 1, "");
                                                --lengthS;
                                                --j;
                                            }
                                        }
                                        // A horizontal marquee needs a single line, MARQUEE
                                        // ellipsizing and a selected view. The repeat limit of -1
                                        // makes it scroll forever. setSelected(true) starts
                                        // scrolling even when the view has no focus.
                                        textView.setText(sb);
                                        textView.setMaxLines(1);
                                        textView.setSingleLine();
                                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                        textView.setMarqueeRepeatLimit(-1);
                                        textView.setFocusable(true);
                                        textView.setFocusableInTouchMode(true);
                                        textView.setHorizontallyScrolling(true);
                                        textView.setSelectAllOnFocus(true);
                                        textView.setSelected(true);
                                        textView.requestFocus();

                                        //TEXT SIZE DETERMINATION
                                        relativeLayout.measure(0,0);
                                        // Measures the container and the one-copy text view with
                                        // unspecified specs. Their width ratio decides how many
                                        // copies of the text are joined together below.
                                        txtMin.measure(0,0);
                                        int widthSum = relativeLayout.getMeasuredWidth();
                                        int widthSumTxt = txtMin.getMeasuredWidth();
                                        // Integer division gives how many text widths fit in the
                                        // container. For example, a container of 600 and text of
                                        // 250 gives 2, and the loop then adds 3 copies. The result
                                        // depends on txtMin measuring wider than zero.
                                        int multiplies = widthSum / widthSumTxt;
                                        List<SpannableStringBuilder> SpanSB = new ArrayList<>();
                                        // Adds multiplies + 1 references to the same builder. The
                                        // loop uses <=, so there is always at least one copy.
                                        for (int l = 0; l<= multiplies; l++) {
                                            SpanSB.add(l, sb);
                                        }
                                        //FINAL PROCESSING OF THE TEXT
                                        SpannableStringBuilder finalProcess = new SpannableStringBuilder();
                                        // Appending copies the builder's current characters and
                                        // spans into finalProcess, so each copy is independent of
                                        // sb afterwards.
                                        for (SpannableStringBuilder string : SpanSB) {
                                            if (string != null) {
                                                finalProcess.append(string);
                                            }
                                        }
                                        // Only the first copy stays visible. Every repeated copy
                                        // is made transparent, so the line is wide enough to fill
                                        // the row while showing the text once per scroll cycle.
                                        finalProcess.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), sb.length(), finalProcess.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textView.setText(finalProcess);
                                        //UPDATE THE TEXT FAMILY
                                        functionLibrary.setFontFamily(htmlText, sb, textView);
                                        // The TextView goes into the per-pass container, which is
                                        // added to the row together with the background color
                                        // below.
                                        relativeLayout.addView(textView);
                                        break;
                                    case "marqueeRight":
                                        // Same layout rule as the left marquee: the width wraps
                                        // the text so it can scroll.
                                        textView.setLayoutParams(relParamsTxt);
                                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
                                        // Same style-prefix matching as the left marquee, applied
                                        // to this builder.
                                        mFontStyle = HtmlUtils.fontStyleHtml(htmlText);
                                        if (mFontStyle.size() > 0) {
                                            for (String style : mFontStyle) {
                                                if (style.length() >= 3) {
                                                    String preffix = style.substring(0, 2);
                                                    String content = style.substring(3);
                                                    Log.d("FadeMove", "onBindViewHolder: stylePref = "+preffix);
                                                    Log.d("FadeMove", "onBindViewHolder: styleText = "+content);
                                                    if (content.equals(spanned.toString())) {
                                                        switch (preffix) {
                                                            case "Un":
                                                                stringBuilder.setSpan(new UnderlineSpan(), 0, stringBuilder.length(), 0);
                                                                break;
                                                            case "It":
                                                                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilder.length(), 0);
                                                                break;
                                                            case "St":
                                                                stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, stringBuilder.length(), 0);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        //Code Fix for Remove the New Line
                                        lengthS = stringBuilder.length();
                                        // Same in-place newline removal as the left marquee,
                                        // re-checking the index after each deletion.
                                        for (int j = 0; j < lengthS; ++j) {
                                            if (stringBuilder.charAt(j) == '\n') {
                                                stringBuilder.replace(j, j + 1, "");
                                                --lengthS;
                                                --j;
                                            }
                                        }

                                        textView.setText(stringBuilder);
                                        // The only difference from "marqueeLeft" is the RTL text
                                        // direction, which makes the marquee run the other way.
                                        textView.setTextDirection(View.TEXT_DIRECTION_RTL);
                                        textView.setMaxLines(1);
                                        textView.setSingleLine();
                                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                        textView.setMarqueeRepeatLimit(-1);
                                        textView.setFocusable(true);
                                        textView.setFocusableInTouchMode(true);
                                        textView.setHorizontallyScrolling(true);
                                        textView.setSelectAllOnFocus(true);
                                        textView.setSelected(true);
                                        textView.requestFocus();

                                        //TEXT SIZE DETERMINATION
                                        relativeLayout.measure(0,0);
                                        txtMin.measure(0,0);
                                        int widthSums = relativeLayout.getMeasuredWidth();
                                        int widthSumsText = txtMin.getMeasuredWidth();
                                        // Same copy count as the left marquee: container width
                                        // divided by one-copy width, and the loop adds one more
                                        // copy than the quotient.
                                        int multiplys = widthSums / widthSumsText;
                                        List<SpannableStringBuilder> SpanSBs = new ArrayList<>();
                                        for (int k = 0; k<= multiplys; k++) {
                                            SpanSBs.add(k, stringBuilder);
                                        }
                                        //FINAL PROCESSING OF THE TEXT
                                        SpannableStringBuilder finalProcesses = new SpannableStringBuilder();
                                        for (SpannableStringBuilder sp : SpanSBs) {
                                            if (sp != null) {
                                                finalProcesses.append(sp);
                                            }
                                        }
                                        // Again, every copy after the first is drawn transparent
                                        // so the visible text appears once per cycle.
                                        finalProcesses.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), stringBuilder.length(), finalProcesses.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textView.setText(finalProcesses);
                                        //UPDATE THE TEXT FAMILY
                                        functionLibrary.setFontFamily(htmlText, stringBuilder, textView);
                                        relativeLayout.addView(textView);
                                        break;
                                    // "none" looks for clock and date placeholders in the plain
                                    // text. Anything else falls back to rendering the HTML in the
                                    // web view.
                                    case "none":
                                        SpannableStringBuilder spString = new SpannableStringBuilder(spanned);
                                        List<SpannedParagraphText> props;
                                        SpannableStringBuilder builders;
                                        // Strips every newline before comparing, so a placeholder
                                        // that the HTML conversion ends with a line break still
                                        // matches exactly.
                                        while (spString.toString().contains("\n")) {
                                            int index = spString.toString().indexOf("\n");
                                            spString.replace(index, index + 1, "");
                                        }
                                        // Both "[Clock]" and "[Clock|HH:mm]" produce a live time
                                        // display, using the color, size and font of the
                                        // surrounding HTML.
                                        if(spString.toString().equals("[Clock]") || spString.toString().equals("[Clock|HH:mm]")){
                                            String fmtColor = HtmlUtils.extractFontColorFromHtml(htmlText);

                                            TextClock clockW = new TextClock(context);
                                            // TextClock uses this pattern when the device is in
                                            // 24-hour mode.
                                            clockW.setFormat24Hour("HH:mm");
                                            // If the size cannot be parsed, the clock keeps its
                                            // default text size instead of failing the bind. The
                                            // log line prints the size parsed earlier for the text
                                            // view.
                                            try {
                                                clockW.setTextSize(TypedValue.COMPLEX_UNIT_PX, HtmlUtils.parseFloatHtml(htmlText));
                                                Log.d("FadeMove", "attachFile: [clock] fontSize = " + fontSize);
                                            } catch (NumberFormatException e) {
                                                Log.d("FadeMove", "attachFile: numberException = " + e);
                                            }
                                            clockW.setTextColor(functionLibrary.colorParseDefaultBlack(fmtColor));
                                            clockW.setLayoutParams(relParams);
                                            clockW.setGravity(Gravity.CENTER);

                                            // Takes the clock's current text and copies it into a
                                            // builder, so the HTML's style prefixes can be applied
                                            // to it as spans.
                                            CharSequence dataString = clockW.getText();
                                            SpannableStringBuilder sbClock = new SpannableStringBuilder(dataString);

                                            // Style entries are matched against the whole
                                            // placeholder HTML text, as in the marquee paths, not
                                            // against the clock's own time string.
                                            List<String> formats = HtmlUtils.fontStyleHtml(htmlText);

                                            if (formats.size() > 0) {
                                                for (String format : formats) {
                                                    if (format.length() >= 3) {
                                                        String prefs = format.substring(0, 2);
                                                        String datum = format.substring(3);
                                                        Log.d("FadeMove", "onBindViewHolder: stylePref = "+prefs);
                                                        Log.d("FadeMove", "onBindViewHolder: styleText = "+datum);
                                                        if (datum.equals(spanned.toString())) {
                                                            switch (prefs) {
                                                                case "Un":
                                                                    sbClock.setSpan(new UnderlineSpan(), 0, sbClock.length(), 0);
                                                                    break;
                                                                case "It":
                                                                    sbClock.setSpan(new StyleSpan(Typeface.BOLD), 0, sbClock.length(), 0);
                                                                    break;
                                                                case "St":
                                                                    sbClock.setSpan(new StyleSpan(Typeface.ITALIC), 0, sbClock.length(), 0);
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Font handling receives the HTML and the styled
                                            // builder before the styled text is set on the clock.
                                            functionLibrary.setFontFamily(htmlText, sbClock, clockW);
                                            clockW.setText(sbClock);
                                            relativeLayout.addView(clockW);

                                        } else if (spString.toString().equals("[Date]") || spString.toString().equals("[Clock|DD/MM/YYYY]")){

                                            // "[Date]" and "[Clock|DD/MM/YYYY]" produce a live
                                            // date display. The rest of the setup is the same as
                                            // the time clock, but with the day/month/year pattern.
                                            String fmtColor = HtmlUtils.extractFontColorFromHtml(htmlText);

                                            TextClock clockWday = new TextClock(context);
                                            // Lowercase "dd" and "yyyy" are the pattern letters
                                            // for day of month and year, even though the
                                            // placeholder is written in uppercase.
                                            clockWday.setFormat24Hour("dd/MM/yyyy");
                                            clockWday.setFormat12Hour("dd/MM/yyyy");
                                            try {
                                                clockWday.setTextSize(TypedValue.COMPLEX_UNIT_PX, HtmlUtils.parseFloatHtml(htmlText));
                                                Log.d("FadeMove", "attachFile: [clock] fontSize = " + fontSize);
                                            } catch (NumberFormatException e) {
                                                Log.d("FadeMove", "attachFile: numberException = " + e);
                                            }
                                            clockWday.setTextColor(functionLibrary.colorParseDefaultBlack(fmtColor));
                                            clockWday.setLayoutParams(relParams);
                                            clockWday.setGravity(Gravity.CENTER);

                                            CharSequence dataString = clockWday.getText();
                                            SpannableStringBuilder sbClock = new SpannableStringBuilder(dataString);

                                            List<String> formats = HtmlUtils.fontStyleHtml(htmlText);

                                            if (formats.size() > 0) {
                                                for (String format : formats) {
                                                    if (format.length() >= 3) {
                                                        String prefs = format.substring(0, 2);
                                                        String datum = format.substring(3);
                                                        Log.d("FadeMove", "onBindViewHolder: stylePref = "+prefs);
                                                        Log.d("FadeMove", "onBindViewHolder: styleText = "+datum);
                                                        if (datum.equals(spanned.toString())) {
                                                            switch (prefs) {
                                                                case "Un":
                                                                    sbClock.setSpan(new UnderlineSpan(), 0, sbClock.length(), 0);
                                                                    break;
                                                                case "It":
                                                                    sbClock.setSpan(new StyleSpan(Typeface.BOLD), 0, sbClock.length(), 0);
                                                                    break;
                                                                case "St":
                                                                    sbClock.setSpan(new StyleSpan(Typeface.ITALIC), 0, sbClock.length(), 0);
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            functionLibrary.setFontFamily(htmlText, sbClock, clockWday);
                                            clockWday.setText(sbClock);
                                            relativeLayout.addView(clockWday);

                                        } else if ( spString.toString().equals("[Clock|HH:mm][Clock|DD/MM/YYYY]")){
                                            // Both placeholders joined on one line mean the HTML
                                            // held time and date separated by a line break. The
                                            // last "<br ... />" tag is found and every copy of it
                                            // is turned into a paragraph boundary, so the two
                                            // placeholders can be split apart.
                                            String startTagToEnd = "";
                                            try {
                                                // Finds the last "<br" and the last "/>". Adding 2
                                                // keeps the "/>" in the cut. For
                                                // "<p>[Clock|HH:mm]<br/>[Clock|DD/MM/YYYY]</p>", the
                                                // cut is "<br/>" and the HTML becomes
                                                // "<p>[Clock|HH:mm]</p><p>[Clock|DD/MM/YYYY]</p>".
                                                int targetStartIndex = htmlText.lastIndexOf("<br");
                                                if (targetStartIndex >= 0) {
                                                    int targetEndIndex = htmlText.lastIndexOf("/>") + 2;
                                                    startTagToEnd = htmlText.substring(targetStartIndex, targetEndIndex);
                                                }
                                            } catch (IllegalArgumentException | IndexOutOfBoundsException iax) {
                                                //Pattern Not Found
                                            }
                                            // If no "<br" is found, the HTML is left unchanged and
                                            // is split only along any paragraphs it already has.
                                            if(!startTagToEnd.isEmpty()){
                                                htmlText = htmlText.replace(startTagToEnd, "</p><p>");
                                            }

                                            // Splits the HTML into paragraphs, each carrying its
                                            // own styled text and font size. That lets the time
                                            // and the date use different sizes.
                                            props= HtmlUtils.processElementsParagraph(htmlText);
                                            // Only with two or more paragraphs are clocks built. A
                                            // single paragraph adds no clock, and the row then
                                            // shows only the background container.
                                            if (props.size() > 1) {
                                                for (SpannedParagraphText prop : props) {
                                                    SpannableStringBuilder stringClock = new SpannableStringBuilder(prop.getSpanned());
                                                    // Newlines are stripped from each paragraph before
                                                    // it is compared, the same way as for the whole text
                                                    // above.
                                                    while (stringClock.toString().contains("\n")) {
                                                        int index = stringClock.toString().indexOf("\n");
                                                        stringClock.replace(index, index + 1, "");
                                                    }

                                                    // Each placeholder paragraph becomes its own
                                                    // TextClock at that paragraph's font size.
                                                    // Paragraphs that match neither placeholder are
                                                    // skipped.
                                                    if (stringClock.toString().equals("[Clock|HH:mm]")) {
                                                        String fmtColor = HtmlUtils.extractFontColorFromHtml(htmlText);

                                                        TextClock clckTimesProps = new TextClock(context);
                                                        // The size comes from the paragraph rather than the
                                                        // whole HTML, so the time and the date can differ in
                                                        // size.
                                                        clckTimesProps.setTextSize(TypedValue.COMPLEX_UNIT_PX, prop.getFontSize());
                                                        clckTimesProps.setTextColor(functionLibrary.colorParseDefaultBlack(fmtColor));
                                                        clckTimesProps.setLayoutParams(relParams);
                                                        clckTimesProps.setGravity(Gravity.CENTER);

                                                        // Both clocks fill the same full-size, centred area.
                                                        // A trailing newline on the first paragraph's
                                                        // pattern pushes its visible line above the centre,
                                                        // and a leading newline on the second pushes its
                                                        // line below, so time and date appear stacked
                                                        // instead of overlapping. A third or later paragraph
                                                        // keeps the default pattern.
                                                        if(props.indexOf(prop) == 0){
                                                            clckTimesProps.setFormat24Hour("HH:mm\n");
                                                        } else if(props.indexOf(prop) == 1) {
                                                            clckTimesProps.setFormat24Hour("\nHH:mm");
                                                        }

                                                        CharSequence dataStringWdays = clckTimesProps.getText();
                                                        SpannableStringBuilder sbClockWdays = new SpannableStringBuilder(dataStringWdays);

                                                        List<String> formatsDays = HtmlUtils.fontStyleHtml(htmlText);

                                                        if (formatsDays.size() > 0) {
                                                            for (String format : formatsDays) {
                                                                if (format.length() >= 3) {
                                                                    String prefs = format.substring(0, 2);
                                                                    String datum = format.substring(3);
                                                                    Log.d("FadeMove", "onBindViewHolder: stylePref = "+prefs);
                                                                    Log.d("FadeMove", "onBindViewHolder: styleText = "+datum);
                                                                    if (datum.equals(spanned.toString())) {
                                                                        switch (prefs) {
                                                                            case "Un":
                                                                                sbClockWdays.setSpan(new UnderlineSpan(), 0, sbClockWdays.length(), 0);
                                                                                break;
                                                                            case "It":
                                                                                sbClockWdays.setSpan(new StyleSpan(Typeface.BOLD), 0, sbClockWdays.length(), 0);
                                                                                break;
                                                                            case "St":
                                                                                sbClockWdays.setSpan(new StyleSpan(Typeface.ITALIC), 0, sbClockWdays.length(), 0);
                                                                                break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        functionLibrary.setFontFamily(htmlText, sbClockWdays, clckTimesProps);
                                                        clckTimesProps.setText(sbClockWdays);
                                                        relativeLayout.addView(clckTimesProps);

                                                    } else if (stringClock.toString().equals("[Clock|DD/MM/YYYY]")) {
                                                        // Same as the time paragraph but with the date
                                                        // pattern, using the same above-or-below placement
                                                        // by paragraph index.
                                                        String fmtColor = HtmlUtils.extractFontColorFromHtml(htmlText);

                                                        TextClock clockWdayProps = new TextClock(context);
                                                        clockWdayProps.setTextSize(TypedValue.COMPLEX_UNIT_PX, prop.getFontSize());
                                                        clockWdayProps.setTextColor(functionLibrary.colorParseDefaultBlack(fmtColor));
                                                        clockWdayProps.setLayoutParams(relParams);
                                                        clockWdayProps.setGravity(Gravity.CENTER);

                                                        // Index 0 gets a trailing newline and index 1 a
                                                        // leading one, giving the same stacking as for the
                                                        // time clock.
                                                        if(props.indexOf(prop) == 0){
                                                            clockWdayProps.setFormat24Hour("dd/MM/yyyy\n");
                                                        } else if(props.indexOf(prop) == 1) {
                                                            clockWdayProps.setFormat24Hour("\ndd/MM/yyyy");
                                                        }
                                                        clockWdayProps.setFormat12Hour(clockWdayProps.getFormat24Hour());

                                                        CharSequence dataStringWdays = clockWdayProps.getText();
                                                        SpannableStringBuilder sbClockWdays = new SpannableStringBuilder(dataStringWdays);

                                                        List<String> formatsDays = HtmlUtils.fontStyleHtml(htmlText);

                                                        if (formatsDays.size() > 0) {
                                                            for (String format : formatsDays) {
                                                                if (format.length() >= 3) {
                                                                    String prefs = format.substring(0, 2);
                                                                    String datum = format.substring(3);
                                                                    Log.d("FadeMove", "onBindViewHolder: stylePref = "+prefs);
                                                                    Log.d("FadeMove", "onBindViewHolder: styleText = "+datum);
                                                                    if (datum.equals(spanned.toString())) {
                                                                        switch (prefs) {
                                                                            case "Un":
                                                                                sbClockWdays.setSpan(new UnderlineSpan(), 0, sbClockWdays.length(), 0);
                                                                                break;
                                                                            case "It":
                                                                                sbClockWdays.setSpan(new StyleSpan(Typeface.BOLD), 0, sbClockWdays.length(), 0);
                                                                                break;
                                                                            case "St":
                                                                                sbClockWdays.setSpan(new StyleSpan(Typeface.ITALIC), 0, sbClockWdays.length(), 0);
                                                                                break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        functionLibrary.setFontFamily(htmlText, sbClockWdays, clockWdayProps);
                                                        clockWdayProps.setText(sbClockWdays);
                                                        relativeLayout.addView(clockWdayProps);
                                                    }
                                                }
                                            } else if (props.size() == 1){
                                                for (SpannedParagraphText prop : props) {
                                                    builders = new SpannableStringBuilder(prop.getSpanned());
                                                }
                                            }
                                        } else {
                                            // Text that is not a placeholder is rendered as HTML
                                            // in the transparent web view, with the same settings
                                            // as the no-effect path.
                                            _webView.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
                                            _webView.setLayoutParams(relParams);
                                            _webView.loadHtmlString("<div>" + htmlText + "</div", "file:///android_asset/");
                                            _webView.getSettings().setJavaScriptEnabled(true);
                                            _webView.getSettings().getDisplayZoomControls();
                                            _webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
                                            _webView.getSettings().setLoadWithOverviewMode(true);
                                            _webView.getSettings().setUseWideViewPort(true);

                                            holder.layout.addView(_webView);
                                        }
                                        break;
                                }

                            }
                            // Every pass that had HTML adds its container with the
                            // "backgroundColor" option, parsed through FunctionLibrary. The
                            // container is added even on the web-view paths, where it holds no
                            // text view.
                            relativeLayout.setBackgroundColor(functionLibrary.colorParseDefaultTransparent(backgroundColor));
                            // The container is added after its children, so the marquee TextView
                            // or clocks inside it are laid out together with the background.
                            holder.layout.addView(relativeLayout);
                        }
                    }
                    break;
                case 3: //Web
                    // Reads the page address from the "uri" child of "options". If it is missing,
                    // the address stays "" and that empty string is what gets loaded.
                    NodeList nList = nNode.getChildNodes();
                    for (int n = 0; n < nList.getLength(); n++) {
                        Node nNodeList = nList.item(n);
                        if (nNodeList.getNodeName().equals("options")) {
                            NodeList elements2 = nNodeList.getChildNodes();
                            for (int i = 0; i < elements2.getLength(); i++) {
                                Node eNodeList2 = elements2.item(i);
                                if (eNodeList2.getNodeName().equals("uri")) {
                                    uri = eNodeList2.getTextContent();
                                }
                            }
                        }
                    }
                    try {
                        // The stored address is percent-encoded. Decoding turns "%20" and "+" into
                        // spaces, so "a%20b+c" becomes "a b c".
                        uri = URLDecoder.decode(uri, "UTF-8");
                        WebView webUri = new WebView(context);
                        webUri.setLayoutParams(relParams);
                        WebSettings webSettings = webUri.getSettings();
                        // JavaScript, overview mode and a wide viewport let full web pages lay
                        // themselves out to the view's width.
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.getDisplayZoomControls();
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                        // Links open inside this WebView, because the client loads the requested
                        // URL itself and returns true.
                        webUri.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                view.loadUrl(request.getUrl().toString());
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }
                        });
                        // Loading starts before the view is attached to the row. Any exception
                        // from decoding or from setting up the WebView is logged, and no web view
                        // is added.
                        webUri.loadUrl(uri);
                        holder.layout.addView(webUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (JSONException e) {
            // A JSON failure is only logged. Views added before the failure stay in the row, and
            // the rest of the item is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Stops a playing video when RecyclerView reports that its holder has been recycled. Holders
     * of other item types have no VideoView, and the null check skips them.
     */
    @Override
    public void onViewRecycled(Holder holder) {
        super.onViewRecycled(holder);
        //VideoView needs to stop playing when out of screen
        if(holder.videoView != null) {
            // stopPlayback ends playback and releases the player, so a video can no longer play
            // once its row has been reported as recycled.
            holder.videoView.stopPlayback();
        }
    }

    /**
     * One row per node, including nodes whose type produces no view.
     */
    @Override
    public int getItemCount() {
        return nodePlayLists.size();
    }

    /**
     * Holds the row container that every bind adds views to, plus the VideoView of a video item.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        /**
         * Only set when a video item is bound; it stays null for every other type.
         */
        VideoView videoView;

        public Holder(View itemView) {
            super(itemView);
            // The container is looked up once per holder. All content views are added to it by
            // onBindViewHolder.
            layout = itemView.findViewById(R.id.play_list_adapter);
        }
    }

}
