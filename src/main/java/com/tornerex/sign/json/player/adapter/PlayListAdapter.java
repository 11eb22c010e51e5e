/*
 * Turns each XML playlist node into on-screen content for one display region. The node's type
 * attribute chooses what is built: an image, a looping video, HTML text or a text clock, a web
 * page, a clock widget, or a data set table. The result is placed in the holder's RelativeLayout.
 * Images and videos are found by matching the node's fileId against a JSON array of media records,
 * and their files resolve under a library folder in external storage. onCreateViewHolder must run
 * before binding, because it computes the scaled region size and builds the data set WebView that
 * onBindViewHolder and dataSetView use. Failures are reported through the error listener or
 * LogUtils, and usually a warning layout is shown instead.
 */
package com.tornerex.sign.json.player.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogActionListener;
import com.tornerex.sign.json.online.utils.LogUtils;
import com.tornerex.sign.json.player.activity.MainActivity;
import com.tornerex.sign.json.player.helper.ErrorCode;
import com.tornerex.sign.json.player.helper.FunctionLibrary;
import com.tornerex.sign.json.player.helper.HtmlUtils;
import com.tornerex.sign.json.player.helper.LayoutUtils;
import com.tornerex.sign.json.player.helper.VideoUtils;
import com.tornerex.sign.json.player.helper.widget.CustomWebView;
import com.tornerex.sign.json.player.helper.widget.FullScreenVideoView;
import com.tornerex.sign.json.player.helper.widget.NonScrollableRecyclerView;
import com.tornerex.sign.json.player.model.ColumnsEntity;
import com.tornerex.sign.json.player.model.DataRow;
import com.tornerex.sign.json.player.model.DataRows;
import com.tornerex.sign.json.player.model.SpannedParagraphText;
import com.tornerex.sign.json.player.model.WebViewScaleValues;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each adapter position maps to one node of nodePlayLists, and every bind rebuilds that item from
 * its node. Fields written while creating or binding are read later without synchronization, so
 * all calls must come from the UI thread, as RecyclerView makes them.
 */
public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.Holder> {
    public final Activity activity;
    public final Context context;
    public final NonScrollableRecyclerView recyclerView;
    /**
     * Playlist nodes in display order; the list index equals the adapter position. A null entry is
     * allowed: binding it logs a NodeMediaError and leaves the item blank.
     */
    public final List<Node> nodePlayLists;
    public final List<Integer> intDurations;
    /**
     * Text of a JSON array of media records, each with a "mediaid". It is parsed again on every
     * bind and again for every Library Image cell of a data set. If it is not a valid JSON array,
     * the bind logs a JSONException message and the item stays empty.
     */
    public final String jsonString;
    /**
     * Region width and height as text. onCreateViewHolder parses them with
     * functionLibrary.parseInt and scales them into widthInt and heightInt.
     */
    public final String valueWidth;
    public final String valueHeight;
    /**
     * Assigned during a text or datasetview bind from the activity and the scaled size.
     * dataSetView reads its density string, which is why the datasetview branch assigns it before
     * calling dataSetView.
     */
    public WebViewScaleValues webViewScaleValues;
    /**
     * Folder name under external storage. Media paths are built as "/<folder>/library/" and the
     * data set file as "/<folder>/dataSet.json".
     */
    public final String defaultFolderName;
    /**
     * Scale factors passed to responsiveFormula. The width factor scales the region width and also
     * every font size; the height factor scales only the region height.
     */
    public final float calPercentWidth;
    public final float calPercentHeight;
    /**
     * parseWidth and parseHeight hold the parsed design size, and widthInt and heightInt hold the
     * scaled pixel size. They are recomputed on every onCreateViewHolder from the same final
     * inputs, so every holder sees the same values.
     */
    public int parseWidth, parseHeight, widthInt, heightInt;
    /**
     * Static, so one value is shared by all adapter instances; every constructor call resets it to
     * 0.
     */
    public static int currentPosition;
    public TornerexSignPreferences tornerexSignPreferences;
    /**
     * webViewDataSet is a single WebView held by the adapter and replaced on every
     * onCreateViewHolder. dataSetView adds whichever instance is current to the layout being
     * bound. A View can have only one parent, so that instance must not already be attached when
     * dataSetView adds it.
     */
    public CustomWebView webViewDataSet, webViewText;
    public FunctionLibrary functionLibrary;
    /**
     * Resolved location of dataSet.json, set in onCreateViewHolder. If it is null, the datasetview
     * bind logs FolderNotFound and passes an empty string on, which dataSetView treats as nothing
     * to draw.
     */
    public File fileDataSet;
    /**
     * Receives a source tag and a message for each problem found while binding: a null node, an
     * unmatched fileId, an unresolved path, a failed URL decode, or bad JSON.
     */
    public final ErrorLogActionListener errorLogActionListener;

    /**
     * Only stores its arguments and creates helpers; no views or files are touched until
     * onCreateViewHolder. The lists are kept by reference, so later changes to
     * nodePlayListArrayList change what getItemCount and onBindViewHolder see, even without a
     * notify call.
     */
    public PlayListAdapter(Context context,
                           Activity activity,
                           NonScrollableRecyclerView recyclerView,
                           List<Node> nodePlayListArrayList,
                           List<Integer> intDurationArrayList,
                           String json,
                           String valueWidth,
                           String valueHeight,
                           String externStorageDirectory,
                           float calPercentWidth,
                           float calPercentHeight,
                           ErrorLogActionListener errorLogActionListener) {
        this.activity = activity;
        this.context = context;
        this.recyclerView = recyclerView;
        this.nodePlayLists = nodePlayListArrayList;
        this.intDurations = intDurationArrayList;
        this.jsonString = json;
        this.valueWidth = valueWidth;
        this.valueHeight = valueHeight;
        this.defaultFolderName = externStorageDirectory;
        this.calPercentWidth = calPercentWidth;
        this.calPercentHeight = calPercentHeight;
        this.errorLogActionListener = errorLogActionListener;
        currentPosition = 0;
        tornerexSignPreferences = new TornerexSignPreferences();
        // FunctionLibrary is built from the same context. It supplies the parsing, scaling, path
        // resolution and view builders that every branch of the bind relies on.
        functionLibrary = new FunctionLibrary(context);
    }


    /**
     * Inflates the item layout and also, as side effects on adapter fields, computes the scaled
     * region size, builds a new data set WebView and resolves the dataSet.json location. Each
     * holder creation therefore replaces webViewDataSet and fileDataSet, and later binds always
     * use the values from the most recent creation.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //set Layout
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_play_list, parent, false);

        //get region base width & height
        parseWidth = functionLibrary.parseInt(valueWidth);
        parseHeight = functionLibrary.parseInt(valueHeight);

        //set Responsive Width & Height base on display
        widthInt = functionLibrary.responsiveFormula(parseWidth, calPercentWidth);
        // responsiveFormula turns each design dimension into device pixels with its own
        // percentage. Width and height are scaled independently, so the on-screen aspect ratio
        // follows the two factors.
        heightInt = functionLibrary.responsiveFormula(parseHeight, calPercentHeight);

        // The data set WebView gets exactly the scaled region size, not match-parent.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(widthInt, heightInt);

        webViewDataSet = new CustomWebView(context);
        //WebView used to render data set tables
        webViewDataSet.setLayoutParams(mParams);
        webViewDataSet.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
        // JavaScript and DOM storage are on for the generated table page. File access is allowed,
        // but a page loaded from a file URL may not read other file URLs or other origins.
        webViewDataSet.getSettings().setJavaScriptEnabled(true);
        webViewDataSet.getSettings().setDomStorageEnabled(true);
        webViewDataSet.getSettings().setLoadsImagesAutomatically(true);
        webViewDataSet.getSettings().setAllowFileAccess(true);
        webViewDataSet.getSettings().setAllowFileAccessFromFileURLs(false);
        webViewDataSet.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Reports a fixed desktop browser user agent instead of the WebView default.
        webViewDataSet.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
        // Wide viewport plus overview mode lays the page out at its declared viewport width and
        // zooms out to fit the view. Fixing text zoom at 100 keeps the device font scale from
        // enlarging the table text.
        webViewDataSet.getSettings().setLoadWithOverviewMode(true);
        webViewDataSet.getSettings().setUseWideViewPort(true);
        webViewDataSet.getSettings().setTextZoom(100);
        // Only the path is resolved here. The file itself is read on each datasetview bind, so
        // changes to the file on disk appear on the next bind.
        fileDataSet = functionLibrary.realPath("/" + defaultFolderName + "/dataSet.json");


        return new Holder(view);
    }


    /**
     * Clears the holder's layout first, so a rebind never stacks two items' content, and marks the
     * holder non-recyclable so its views are not handed to another position. It then reads the
     * node at position and dispatches on its type attribute; each branch adds its own views to
     * holder.layout. Only the image and video branches return early, after adding a warning
     * layout. A JSONException thrown anywhere inside the switch aborts the rest of the bind after
     * it is logged, leaving whatever had already been added.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        //remove that adapter view
        holder.layout.removeAllViews();
        //Don't recycle this view
        holder.setIsRecyclable(false);

        //Insert to Linearlayout
        LinearLayout.LayoutParams mParamsLinearLayout = new LinearLayout.LayoutParams(widthInt, heightInt);
        mParamsLinearLayout.gravity = Gravity.CENTER;

        //Video
        LinearLayout.LayoutParams mParamsVideoImage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParamsVideoImage.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams mParamsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParamsText.gravity = Gravity.CENTER;

        //SetRelativeLayout
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(widthInt, heightInt);
        RelativeLayout.LayoutParams mWrapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //Text clocks
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //Clock widget
        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //get Node Val
        Node mNodeMedia = nodePlayLists.get(position);

        Node nodeAttributeName;
        // A null entry produces only the log message, and the item stays blank.
        if (mNodeMedia == null) {
            String mMessage = "NodeMedia Error -> Null Object [Code : " + ErrorCode.NodeMediaError + "]";
            errorLogActionListener.onErrorLogged(PlayListAdapter.class.getSimpleName(), mMessage);
        } else {
            // Node type, fileId, id
            nodeAttributeName = mNodeMedia.getAttributes().getNamedItem("type");
            String nodeMediaType = nodeAttributeName.getNodeValue();

            // fileId is optional and stays null when absent. The image and video lookups then find
            // no record and fall through to their warning layouts.
            String fileIdNode = null;
            if (mNodeMedia.getAttributes().getNamedItem("fileId") != null) {
                Node nodeFileId = mNodeMedia.getAttributes().getNamedItem("fileId");
                fileIdNode = nodeFileId.getNodeValue();
            }

            // The node id is used only inside log messages.
            String nodeMediaId = "";

            if (mNodeMedia.getAttributes().getNamedItem("id") != null) {
                Node nodeMediaIdAttr = mNodeMedia.getAttributes().getNamedItem("id");
                nodeMediaId = nodeMediaIdAttr.getNodeValue();
            }

            JSONArray jsonArray;
            String getAttributeValue = "";

            try {
                // The array is parsed before the switch. So even branches that never read it
                // (text, webpage, clock) stop with a logged JSONException when jsonString is not a
                // valid array.
                jsonArray = new JSONArray(jsonString);
                NodeList nodeList;
                Node node;

                nodeList = mNodeMedia.getChildNodes();

                switch (nodeMediaType) {

                    case "image":
                        //Get FolderName media in SDcard
                        if (recyclerView != null) {
                            recyclerView.setScrollingEnabled(false);
                        }
                        // Library root passed to fileNameMediaNew: with a folder named media it
                        // reads "/media/library/". The online preference is passed along as the
                        // emulator-mode argument.
                        String sDcardLocation = java.io.File.separator + defaultFolderName + "/library/";
                        boolean isEmulatorMode = tornerexSignPreferences.isOnline();

                        JSONObject mediaObj = null;
                        int mediaId = -1; // default

                        // Scans the records in order and keeps the first one whose mediaid matches
                        // fileId. Entries that are not JSON objects are skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject raw = jsonArray.optJSONObject(i);
                            if (raw == null) continue;

                            // unwrap Gson-style object if exists
                            JSONObject jsonObject = raw;
                            // Either record shape reaches the same lookup: mediaid at the top
                            // level, or mediaid inside a nameValuePairs object.
                            JSONObject nameValuePairs = raw.optJSONObject("nameValuePairs");
                            if (nameValuePairs != null) {
                                jsonObject = nameValuePairs;
                            }

                            // optString gives null when mediaid is missing. When mediaid is
                            // numeric it gives the number's text, so mediaid 12 compares as "12".
                            String mediaIdString = jsonObject.optString("mediaid", null);

                            boolean match = false;

                            // Matching first compares the text exactly, then compares numbers when
                            // fileId is all digits. Example: fileId "007" against mediaid 7 fails
                            // as text ("007" vs "7"); then 7 == 7 succeeds and mediaId becomes 7.
                            // A null fileId never matches.
                            if (fileIdNode != null) {
                                if (fileIdNode.equals(mediaIdString)) {
                                    match = true;
                                    // safeParseInt falls back to -1 when a non-numeric mediaid
                                    // matched as text. That -1 later leaves the ImageView without
                                    // an id.
                                    mediaId = functionLibrary.safeParseInt(mediaIdString, -1);
                                } else if (functionLibrary.isDigits(fileIdNode)) {
                                    int fileIdInt = Integer.parseInt(fileIdNode);
                                    int mediaIdIntParsed = jsonObject.optInt("mediaid", -1);
                                    if (mediaIdIntParsed == fileIdInt) {
                                        match = true;
                                        mediaId = mediaIdIntParsed;
                                    }
                                }
                            }

                            if (match) {
                                jsonObject.optInt("layoutId", 0);
                                mediaObj = jsonObject;
                                break;
                            }
                        }

                        // No record matched. The problem is logged both to LogUtils and to the
                        // listener, a region-sized ImageError warning takes the image's place, and
                        // the bind returns.
                        if (mediaObj == null) {
                            LogUtils.e("Image item with fileId=" + fileIdNode + " not found in array.");
                            String mMessage = "image[id::" + nodeMediaId + "]with fileId=" + fileIdNode + " not found in array [Code::" + ErrorCode.FileNotFound + "]";
                            errorLogActionListener.onErrorLogged(PlayListAdapter.class.getSimpleName(), mMessage);
                            // show a warning placeholder
                            LinearLayout warningLayoutNoValueScr = VideoUtils.layoutWarning(context, mParams, ErrorCode.ImageError);
                            holder.layout.addView(warningLayoutNoValueScr);
                            return;
                        }
                        // Build real file path
                        String realPath = functionLibrary.fileNameMediaNew(mediaObj, sDcardLocation, isEmulatorMode);

                        // If empty, show a warning placeholder
                        if (realPath.isEmpty()) {
                            // An empty resolved path means a record matched but no file location
                            // could be built from it. The item shows the same ImageError warning
                            // and the bind stops.
                            String mMessage = "image[id::" + nodeMediaId + "]with fileId=" + fileIdNode + " not found in real storage [Code::" + ErrorCode.FileNotFound + "]";
                            errorLogActionListener.onErrorLogged(PlayListAdapter.class.getSimpleName(), mMessage);
                            LinearLayout warningLayoutNoValueScr = VideoUtils.layoutWarning(context, mParams, ErrorCode.ImageError);
                            holder.layout.addView(warningLayoutNoValueScr);
                            return;
                        }
                        // Image view carrying the mediaId as its id
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(mParams);
                        // Only positive ids are applied, so the -1 fallback never becomes a view
                        // id.
                        if (mediaId > 0) {
                            imageView.setId(mediaId);
                        }

                        // Real file check
                        File finalTest = new File(realPath);
                        // If the local file exists, Glide gets it as a File. Otherwise the path
                        // text itself is passed, and Glide resolves it as a URI or remote address.
                        Object loadObj = finalTest.exists() ? finalTest : realPath;

                        // The black placeholder fills the region while the image loads.
                        Glide.with(context)
                                .load(loadObj)
                                .placeholder(R.color.black)
                                .into(imageView);

                        holder.layout.addView(imageView);
                        break;
                    case "video":
                        // Reads scaleType from an option or options child into getAttributeValue.
                        // If several are present the last one wins; without one the value stays
                        // empty, which later selects the plain VideoView.
                        nodeList = mNodeMedia.getChildNodes();
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            node = nodeList.item(i);
                            if ("option".equals(node.getNodeName()) || "options".equals(node.getNodeName())) {
                                NodeList childNodes = node.getChildNodes();
                                for (int j = 0; j < childNodes.getLength(); j++) {
                                    Node childNode = childNodes.item(j);
                                    if ("scaleType".equals(childNode.getNodeName())) {
                                        getAttributeValue = childNode.getTextContent();
                                    } else if ("loop".equals(childNode.getNodeName())) {
                                        // looping is always enabled once prepared
                                    }
                                }
                            }
                        }

                        // Walks the holder's direct children and one nested level, stopping any
                        // VideoView it finds. Exceptions from stopPlayback are swallowed, so a
                        // failed stop cannot abort the bind.
                        for (int i = 0; i < holder.layout.getChildCount(); i++) {
                            View stopVideoSource = holder.layout.getChildAt(i);
                            if (stopVideoSource instanceof VideoView) {
                                try {
                                    ((VideoView) stopVideoSource).stopPlayback();
                                } catch (Exception ignored) {
                                }
                            } else if (stopVideoSource instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) stopVideoSource;
                                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                                    View childView = viewGroup.getChildAt(j);
                                    if (childView instanceof VideoView) {
                                        try {
                                            ((VideoView) childView).stopPlayback();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }

                        if (recyclerView != null) {
                            recyclerView.setScrollingEnabled(false);
                        }
                        String sDcardLocationVideo = java.io.File.separator + defaultFolderName + "/library/";
                        boolean isEmulatorModeVideo = tornerexSignPreferences.isOnline();

                        // Both candidate video views for this media
                        final VideoView videoViewCustom = new VideoView(context);
                        videoViewCustom.setFocusable(true);
                        videoViewCustom.setLayoutParams(mParamsVideoImage);
                        videoViewCustom.setKeepScreenOn(true);

                        // Both candidate views are created up front so that the matched media id
                        // can be set on each. Only one of them is added to layoutBase later,
                        // chosen by scaleType.
                        FullScreenVideoView fullScreenVideoViewCustom = new FullScreenVideoView(context);
                        fullScreenVideoViewCustom.setFocusable(true);
                        fullScreenVideoViewCustom.setLayoutParams(mParamsVideoImage);
                        fullScreenVideoViewCustom.setKeepScreenOn(true);

                        // Create layout to hold stretch/nostretch mode
                        LinearLayout layoutBase = new LinearLayout(context);
                        layoutBase.setGravity(Gravity.CENTER);
                        layoutBase.setLayoutParams(mParamsVideoImage);
                        // layoutBase is added before the media is resolved, so it is present even
                        // when a warning layout is added after it. In the RelativeLayout, the
                        // later warning draws on top of it.
                        holder.layout.addView(layoutBase);

                        int videoNumericId = -1;
                        String pathVideoSource = null;

                        // iterate arraySchedule for Video matching
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Uses the same matching rules as the image branch: an exact text
                            // match on mediaid, then a numeric match when fileId is all digits.
                            // The first match ends the scan.
                            JSONObject raw = jsonArray.optJSONObject(i);
                            if (raw == null) continue;

                            JSONObject vobj = FunctionLibrary.viewOf(raw);

                            String mediaIdStr = vobj.optString("mediaid", null); // string form
                            // optInt gives -1 when mediaid is missing or cannot be converted, and
                            // it converts numeric text such as "15" to 15. So the numeric fallback
                            // works whether mediaid is stored as text or as a number.
                            int mediaIdInt = vobj.optInt("mediaid", -1); // numeric fallback (-1 if missing)

                            boolean match = false;

                            if (fileIdNode != null) {
                                // 1) Exact string matching
                                if (fileIdNode.equals(mediaIdStr)) {
                                    match = true;
                                    videoNumericId = functionLibrary.safeParseInt(mediaIdStr, -1);
                                }
                                // 2) If fileIdNode is digits, compare numeric mediaid from the schedule
                                else if (functionLibrary.isDigits(fileIdNode)) {
                                    int xmlNumeric = Integer.parseInt(fileIdNode);
                                    if (mediaIdInt == xmlNumeric) {
                                        match = true;
                                        videoNumericId = mediaIdInt;
                                    }
                                }
                            }

                            if (match) {
                                // layoutId is read only for the debug log line below.
                                int layoutId = vobj.optInt("layoutId", 0);
                                if (videoNumericId > 0) {
                                    videoViewCustom.setId(videoNumericId);
                                    fullScreenVideoViewCustom.setId(videoNumericId);
                                }
                                // pathVideoSource stays null when no record matched, and is empty
                                // when a record matched but no path could be built. Both cases
                                // lead to the NameFilePathNullAndEmpty warning in the else branch.
                                pathVideoSource = functionLibrary.fileNameMediaNew(vobj, sDcardLocationVideo, isEmulatorModeVideo);
                                LogUtils.d("video match -> fileId=" + fileIdNode + " mediaId=" + videoNumericId + " layoutId=" + layoutId + " resolved=" + pathVideoSource);
                                break;
                            }
                        }

                        LogUtils.d("density device = " + LayoutUtils.getDeviceDensityString(context));

                        if (pathVideoSource != null && !pathVideoSource.isEmpty()) {
                            LogUtils.d("URI path = " + pathVideoSource);

                            // check resolution, gen warning if need
                            String warningResolution = VideoUtils.getErrorSupportVideoResolution(pathVideoSource);
                            // An empty result means the video's resolution is supported. Any other
                            // text is shown in a warning layout, and playback is never configured.
                            if (!warningResolution.isEmpty()) {
                                LinearLayout layoutWarning = VideoUtils.layoutWarning(context, mParams, warningResolution);
                                holder.layout.addView(layoutWarning);
                                return;
                            }

                            // Playback setter
                            VideoView CustomVideo;
                            // scaleType "stretch", in any letter case, selects
                            // FullScreenVideoView. Every other value, including an empty one,
                            // keeps the plain VideoView.
                            if ("stretch".equalsIgnoreCase(getAttributeValue)) {
                                CustomVideo = fullScreenVideoViewCustom;
                            } else {
                                CustomVideo = videoViewCustom;
                            }

                            layoutBase.addView(CustomVideo);

                            // The listener setup must receive the same view that was added above.
                            // Both checks test the same condition, so the chosen view and its
                            // configuration always agree.
                            if ("stretch".equalsIgnoreCase(getAttributeValue)) {
                                functionLibrary.configurationVideoStretchListener(pathVideoSource, fullScreenVideoViewCustom);
                            } else {
                                functionLibrary.configurationVideoListener(pathVideoSource, videoViewCustom);
                            }

                            // A mutable holder is used because locals captured by a lambda must be
                            // effectively final; the error listener sets it when playback fails.
                            AtomicBoolean isError = new AtomicBoolean(false);

                            // Returning true reports the error as handled, so VideoView shows no
                            // default error dialog and does not call a completion listener. The
                            // region-sized warning is added over the video instead.
                            CustomVideo.setOnErrorListener((mp, what, extra) -> {
                                LinearLayout layoutWarning = VideoUtils.layoutWarning(context, mParams, ErrorCode.PlaybackException);
                                holder.layout.addView(layoutWarning);
                                LogUtils.d("video onError what=" + what + " extra=" + extra);
                                isError.set(true);
                                return true;
                            });

                            // Looping is turned on for the prepared MediaPlayer, so the clip
                            // restarts at its end for as long as the item is shown. Focus is
                            // requested on the playing view. Exceptions here are only logged.
                            CustomVideo.setOnPreparedListener(mp -> {
                                try {
                                    mp.setLooping(true);
                                    CustomVideo.requestFocus();
                                } catch (Exception e) {
                                    LogUtils.e("onPrepared exception: " + e.getMessage());
                                }
                            });
                        } else {
                            //use fileIdNode to generate an actionable error message
                            String mMessage = "video[id::" + nodeMediaId + "]with fileId=" + fileIdNode + " not found in array [Code::" + ErrorCode.FileNotFound + "]";
                            errorLogActionListener.onErrorLogged(PlayListAdapter.class.getSimpleName(), mMessage);
                            LinearLayout layoutWarning = VideoUtils.layoutWarning(context, mParams, ErrorCode.NameFilePathNullAndEmpty);
                            holder.layout.addView(layoutWarning);
                        }
                        break;
                    case "text":

                        // Scale values are computed fresh on each text bind from the activity and
                        // the scaled region size. Every WebView-based text renderer below receives
                        // them.
                        webViewScaleValues = functionLibrary.setWebScaleValues(activity, widthInt, heightInt);

                        recyclerView.setScrollingEnabled(false);

                        // scrolledHtmlText stays null until a raw text child is seen. The option
                        // values default to empty strings.
                        String scrolledHtmlText = null,
                                effectText = "",
                                backgroundColorText = "",
                                speedText = "";

                        nodeList = mNodeMedia.getChildNodes();
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            node = nodeList.item(i);
                            String nodeName = node.getNodeName();
                            switch (nodeName) {
                                // options may carry speed, effect and backgroundColor. Other child
                                // names are ignored, and a repeated name keeps its last value.
                                case "options": {
                                    NodeList childNodes = node.getChildNodes();
                                    for (int j = 0; j < childNodes.getLength(); j++) {
                                        Node childNode = childNodes.item(j);
                                        String childNodeName = childNode.getNodeName();
                                        switch (childNodeName) {
                                            case "speed":
                                                speedText = childNode.getTextContent();
                                                break;
                                            case "effect":
                                                effectText = childNode.getTextContent();
                                                break;
                                            case "backgroundColor":
                                                backgroundColorText = childNode.getTextContent();
                                                break;
                                        }
                                    }
                                    break;
                                }
                                // The HTML is the text content of raw's text child.
                                case "raw": {
                                    NodeList childNodes = node.getChildNodes();
                                    for (int j = 0; j < childNodes.getLength(); j++) {
                                        Node childNode = childNodes.item(j);
                                        String childNodeName = childNode.getNodeName();

                                        if (childNodeName.equals("text")) {
                                            scrolledHtmlText = childNode.getTextContent();
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                            // The layout is built once, after every child node has been read
                            RelativeLayout layoutBaseBgColor = new RelativeLayout(context);
                            layoutBaseBgColor.setLayoutParams(mParams);
                            TextView textViewUpdateClock = new TextView(context);
                            TextView textViewUpdateClockBtn = new TextView(context);

                            if (scrolledHtmlText != null) {
                                // All line breaks are removed before parsing, so
                                // "<p>\r\n[Clock]</p>" becomes "<p>[Clock]</p>". Source formatting
                                // then cannot disturb the marker comparisons below.
                                scrolledHtmlText = scrolledHtmlText.replace("\r\n", "").replace("\r", "").replace("\n", "");
                                // The font size read from the HTML is rounded to whole pixels and
                                // then scaled by the width factor.
                                int finalPxFontSize = Math.round(HtmlUtils.parseFloatHtml(scrolledHtmlText).floatValue());
                                float scaledFontSize = functionLibrary.responsiveFormula(finalPxFontSize, calPercentWidth);

                                // Legacy mode ends each paragraph with newlines, so
                                // "<p>[Clock]</p>" yields "[Clock]" followed by line breaks. The
                                // "none" branch strips these before comparing with the markers.
                                final Spanned spannedHtmlCode = Html.fromHtml(scrolledHtmlText, Html.FROM_HTML_MODE_LEGACY);
                                textViewUpdateClockBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize);
                                textViewUpdateClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize);

                                textViewUpdateClockBtn.setText(spannedHtmlCode);
                                textViewUpdateClock.setText(spannedHtmlCode);

                                // A missing or empty effect renders the HTML in a WebView with the
                                // static direction "none".
                                if (effectText == null || effectText.isEmpty()) {
                                    layoutBaseBgColor.addView(functionLibrary.webViewTextAdapter(scrolledHtmlText, speedText, "none", webViewScaleValues, widthInt, heightInt));
                                } else {
                                    switch (effectText) {
                                        case ("none"):
                                            SpannableStringBuilder spannableStringBuilderForNone = new SpannableStringBuilder(spannedHtmlCode);

                                            // Removes newlines one at a time while keeping the
                                            // spans, so the text can be compared exactly with the
                                            // placeholder markers. Example: "[Date]\n\n" becomes
                                            // "[Date]" after two passes.
                                            while (spannableStringBuilderForNone.toString().contains("\n")) {
                                                int indexCheck = spannableStringBuilderForNone.toString().indexOf("\n");
                                                spannableStringBuilderForNone.replace(indexCheck, indexCheck + 1, "");
                                            }
                                            // The whole stripped text must equal a marker. Any
                                            // extra character, such as a trailing space after
                                            // "[Clock]", sends the text to the WebView renderer in
                                            // the final else.
                                            if (spannableStringBuilderForNone.toString().equals("[Clock]") || spannableStringBuilderForNone.toString().equals("[Clock|HH:mm]")){
                                                TextClock textClockAnalog = new TextClock(context);
                                                // TextClock uses the 24-hour pattern only when the
                                                // device is set to 24-hour time. Otherwise it shows
                                                // its 12-hour pattern, which is left at its default
                                                // here.
                                                textClockAnalog.setFormat24Hour("HH:mm");
                                                int pxFontSize;
                                                try {
                                                    // The font size from the HTML is scaled by the width
                                                    // factor. If parsing throws NumberFormatException, a
                                                    // base size of 48 is scaled instead.
                                                    int fontSize = Math.round(HtmlUtils.parseFloatHtml(scrolledHtmlText).floatValue());
                                                    pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                } catch (NumberFormatException e) {
                                                    pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                }
                                                textClockAnalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                // The colour is read from the HTML and falls back to
                                                // black when none can be parsed.
                                                int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                textClockAnalog.setTextColor(colorParse);
                                                textClockAnalog.setLayoutParams(mParams);
                                                textClockAnalog.setGravity(Gravity.CENTER);
                                                // The clock's current text is copied into a
                                                // SpannableStringBuilder, so style spans can cover
                                                // its full length before it is set back on the
                                                // clock.
                                                CharSequence textClock = textClockAnalog.getText();
                                                //Set Spannable
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textClock);
                                                // Each fontStyleHtml entry needs at least three
                                                // characters: a two-letter code, one separator at
                                                // index 2, then the styled text. Example:
                                                // "Un:[Clock]" gives code "Un" and text "[Clock]". A
                                                // span is applied only when that text equals the
                                                // whole parsed HTML text.
                                                List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                if (fontStyle.size() > 0) {
                                                    for (String fontStyles : fontStyle) {
                                                        if (fontStyles.length() >= 3) {
                                                            String fontTypeCode = fontStyles.substring(0, 2);
                                                            String fontRawTextCode = fontStyles.substring(3);
                                                            if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                switch (fontTypeCode) {
                                                                    case "St":
                                                                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                    case "Un":
                                                                        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The font family from the HTML is applied through
                                                // the spannable and the clock before the styled text
                                                // is set.
                                                functionLibrary.setFontFamily(scrolledHtmlText, spannableStringBuilder, textClockAnalog);
                                                textClockAnalog.setText(spannableStringBuilder);
                                                layoutBaseBgColor.addView(textClockAnalog);
                                            } else if (spannableStringBuilderForNone.toString().equals("[Clock]") || spannableStringBuilderForNone.toString().equals("[Clock|HH:mm]")) {
                                                TextClock textClockDigital = new TextClock(context);
                                                textClockDigital.setFormat24Hour("HH:mm");
                                                int pxFontSize;
                                                try {
                                                    int fontSize = Math.round(HtmlUtils.parseFloatHtml(scrolledHtmlText).floatValue());
                                                    pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                } catch (NumberFormatException e) {
                                                    pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                }
                                                textClockDigital.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                textClockDigital.setTextColor(colorParse);
                                                textClockDigital.setLayoutParams(layoutParamsImage);
                                                textClockDigital.setGravity(Gravity.CENTER);
                                                CharSequence textClock = textClockDigital.getText();
                                                //Set Spannable
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textClock);
                                                List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                if (!fontStyle.isEmpty()) {
                                                    for (String fontStyles : fontStyle) {
                                                        if (fontStyles.length() >= 3) {
                                                            String fontTypeCode = fontStyles.substring(0, 2);
                                                            String fontRawTextCode = fontStyles.substring(3);
                                                            if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                switch (fontTypeCode) {
                                                                    case "St":
                                                                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                    case "Un":
                                                                        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                functionLibrary.setFontFamily(scrolledHtmlText, spannableStringBuilder, textClockDigital);
                                                textClockDigital.setText(spannableStringBuilder);
                                                layoutBaseBgColor.addView(textClockDigital);
                                            } else if (spannableStringBuilderForNone.toString().equals("[Date]") || spannableStringBuilderForNone.toString().equals("[Clock|DD/MM/YYYY]")) {
                                                TextClock textClockAnalog = new TextClock(context);
                                                // [Date] and [Clock|DD/MM/YYYY] show a two-digit
                                                // day, a two-digit month and a four-digit year
                                                // separated by slashes, in 24-hour and in 12-hour
                                                // mode.
                                                textClockAnalog.setFormat24Hour("dd/MM/yyyy");
                                                textClockAnalog.setFormat12Hour("dd/MM/yyyy");
                                                int pxFontSize;
                                                try {
                                                    int fontSize = Math.round(HtmlUtils.parseFloatHtml(scrolledHtmlText).floatValue());
                                                    pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                } catch (NumberFormatException e) {
                                                    pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                }
                                                textClockAnalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                textClockAnalog.setTextColor(colorParse);
                                                textClockAnalog.setLayoutParams(layoutParamsImage);
                                                textClockAnalog.setGravity(Gravity.CENTER);
                                                CharSequence textClock = textClockAnalog.getText();
                                                //Set Spannable
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textClock);
                                                List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                if (!fontStyle.isEmpty()) {
                                                    for (String fontStyles : fontStyle) {
                                                        if (fontStyles.length() >= 3) {
                                                            String fontTypeCode = fontStyles.substring(0, 2);
                                                            String fontRawTextCode = fontStyles.substring(3);
                                                            if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                switch (fontTypeCode) {
                                                                    case "St":
                                                                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                    case "Un":
                                                                        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringBuilder.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                functionLibrary.setFontFamily(scrolledHtmlText, spannableStringBuilder, textClockAnalog);
                                                textClockAnalog.setText(spannableStringBuilder);
                                                layoutBaseBgColor.addView(textClockAnalog);
                                            } else if (spannableStringBuilderForNone.toString().equals("[Clock|HH:mm][Clock|DD/MM/YYYY]")) {
                                                // The combined marker puts time and date in one
                                                // block, split by a line break. The text from the
                                                // last "<br" to the last "/>" is replaced by
                                                // "</p><p>", so
                                                // "<p>[Clock|HH:mm]<br/>[Clock|DD/MM/YYYY]</p>"
                                                // becomes
                                                // "<p>[Clock|HH:mm]</p><p>[Clock|DD/MM/YYYY]</p>".
                                                // Without "<br" the text is left as it is.
                                                String htmlElementString;
                                                try {
                                                    int indexCheckBr = scrolledHtmlText.lastIndexOf("<br");
                                                    if (indexCheckBr >= 0) {
                                                        htmlElementString = scrolledHtmlText.substring(indexCheckBr, scrolledHtmlText.lastIndexOf("/>") + 2);
                                                    } else {
                                                        htmlElementString = "";
                                                    }
                                                } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                                                    htmlElementString = "";
                                                }

                                                if (!htmlElementString.isEmpty()) {
                                                    // Replace the matched segment with the new string
                                                    scrolledHtmlText = scrolledHtmlText.replace(htmlElementString, "</p><p>");
                                                }

                                                // processElementsParagraph splits the HTML into
                                                // paragraphs, each carrying its own spanned text and
                                                // font size. Each paragraph is checked for a time or
                                                // date marker only when there are at least two.
                                                List<SpannedParagraphText> spParagraph = HtmlUtils.processElementsParagraph(scrolledHtmlText);
                                                if (spParagraph.size() > 1) {
                                                    for (SpannedParagraphText spannedParagraphText : spParagraph) {
                                                        Spanned spannedFromChild = spannedParagraphText.getSpanned();
                                                        SpannableStringBuilder spannableStringBuilderFromChild = new SpannableStringBuilder(spannedFromChild);
                                                        while (spannableStringBuilderFromChild.toString().contains("\n")) {
                                                            int indexCheck = spannableStringBuilderFromChild.toString().indexOf("\n");
                                                            spannableStringBuilderFromChild.replace(indexCheck, indexCheck + 1, "");
                                                        }

                                                        if (spannableStringBuilderFromChild.toString().equals("[Clock|HH:mm]")) {
                                                            TextClock textClockAnalog = new TextClock(context);
                                                            // Each paragraph's clock uses that paragraph's own
                                                            // font size, scaled by the width factor.
                                                            int fontSize = Math.round(spannedParagraphText.getFontSize());
                                                            int pxFontSize;
                                                            try {
                                                                pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                            } catch (NumberFormatException e) {
                                                                pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                            }
                                                            textClockAnalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                            int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                            textClockAnalog.setTextColor(colorParse);
                                                            textClockAnalog.setLayoutParams(layoutParamsImage);
                                                            textClockAnalog.setGravity(Gravity.CENTER);

                                                            // The paragraph index decides where a newline goes:
                                                            // index 0 gets a trailing newline and index 1 a
                                                            // leading one. The two full-size, centred clocks in
                                                            // the same RelativeLayout therefore render on
                                                            // separate lines instead of on top of each other.
                                                            // Paragraphs at index 2 or later keep the default
                                                            // pattern.
                                                            int paragraphTextCount = spParagraph.indexOf(spannedParagraphText);

                                                            if (paragraphTextCount == 0) {
                                                                textClockAnalog.setFormat24Hour("HH:mm\n");
                                                            } else {
                                                                if (paragraphTextCount == 1) {
                                                                    textClockAnalog.setFormat24Hour("\nHH:mm");
                                                                }
                                                            }

                                                            CharSequence textClock = textClockAnalog.getText();
                                                            SpannableStringBuilder spannableTimeClockContent = new SpannableStringBuilder(textClock);
                                                            List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                            if (fontStyle.size() > 0) {
                                                                for (String fontStyles : fontStyle) {
                                                                    if (fontStyles.length() >= 3) {
                                                                        String fontTypeCode = fontStyles.substring(0, 2);
                                                                        String fontRawTextCode = fontStyles.substring(3);
                                                                        if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                            switch (fontTypeCode) {
                                                                                case "St":
                                                                                    spannableTimeClockContent.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableTimeClockContent.length(), 0);
                                                                                    break;
                                                                                case "Un":
                                                                                    spannableTimeClockContent.setSpan(new UnderlineSpan(), 0, spannableTimeClockContent.length(), 0);
                                                                                    break;
                                                                                case "It":
                                                                                    spannableTimeClockContent.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableTimeClockContent.length(), 0);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            functionLibrary.setFontFamily(scrolledHtmlText, spannableTimeClockContent, textClockAnalog);
                                                            textClockAnalog.setText(spannableTimeClockContent);

                                                            layoutBaseBgColor.addView(textClockAnalog);
                                                        } else if (spannableStringBuilderFromChild.toString().equals("[Clock|DD/MM/YYYY]")) {
                                                            TextClock textClockDigital = new TextClock(context);
                                                            int fontSize = Math.round(spannedParagraphText.getFontSize());
                                                            int pxFontSize;
                                                            try {
                                                                pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                            } catch (NumberFormatException e) {
                                                                pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                            }
                                                            textClockDigital.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                            int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                            textClockDigital.setTextColor(colorParse);
                                                            textClockDigital.setLayoutParams(layoutParamsImage);
                                                            textClockDigital.setGravity(Gravity.CENTER);

                                                            int paragraphTextCount = spParagraph.indexOf(spannedParagraphText);

                                                            if (paragraphTextCount == 0) {
                                                                textClockDigital.setFormat24Hour("dd/MM/yyyy\n");
                                                            } else {
                                                                if (paragraphTextCount == 1) {
                                                                    textClockDigital.setFormat24Hour("\ndd/MM/yyyy");
                                                                }
                                                            }
                                                            textClockDigital.setFormat12Hour(textClockDigital.getFormat24Hour());

                                                            CharSequence textClock = textClockDigital.getText();
                                                            SpannableStringBuilder spannableTimeClockContent = new SpannableStringBuilder(textClock);
                                                            List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                            if (!fontStyle.isEmpty()) {
                                                                for (String fontStyles : fontStyle) {
                                                                    if (fontStyles.length() >= 3) {
                                                                        String fontTypeCode = fontStyles.substring(0, 2);
                                                                        String fontRawTextCode = fontStyles.substring(3);
                                                                        if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                            switch (fontTypeCode) {
                                                                                case "St":
                                                                                    spannableTimeClockContent.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableTimeClockContent.length(), 0);
                                                                                    break;
                                                                                case "Un":
                                                                                    spannableTimeClockContent.setSpan(new UnderlineSpan(), 0, spannableTimeClockContent.length(), 0);
                                                                                    break;
                                                                                case "It":
                                                                                    spannableTimeClockContent.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableTimeClockContent.length(), 0);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            functionLibrary.setFontFamily(scrolledHtmlText, spannableTimeClockContent, textClockDigital);
                                                            textClockDigital.setText(spannableTimeClockContent);
                                                            layoutBaseBgColor.addView(textClockDigital);
                                                        }
                                                    }
                                                } else if (spParagraph.size() == 1) {
                                                    for (SpannedParagraphText spannedParagraphText : spParagraph) {
                                                        Spanned spannedFromChild = spannedParagraphText.getSpanned();
                                                        SpannableStringBuilder spannableStringBuilderFromChild = new SpannableStringBuilder(spannedFromChild);
                                                    }
                                                }
                                            } else if (spannableStringBuilderForNone.toString().equals("[Clock| dddd, DD MMMM YYYY]")) {
                                                TextClock textClockAnalog = new TextClock(context);
                                                // This marker, with a space after the bar, shows the
                                                // full weekday, the day, the full month name and the
                                                // year. Unlike the simpler clocks, its horizontal
                                                // placement comes from the HTML's text alignment
                                                // through textAlign.
                                                textClockAnalog.setFormat24Hour("EEEE, dd MMMM yyyy");
                                                textClockAnalog.setFormat12Hour("EEEE, dd MMMM yyyy");
                                                int pxFontSize;
                                                try {
                                                    int fontSize = Math.round(HtmlUtils.parseFloatHtml(scrolledHtmlText).floatValue());
                                                    pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                } catch (NumberFormatException e) {
                                                    pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                }
                                                textClockAnalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                textClockAnalog.setTextColor(colorParse);
                                                textClockAnalog.setLayoutParams(layoutParamsImage);
                                                int textAlign = functionLibrary.textAlign(scrolledHtmlText);
                                                textClockAnalog.setGravity(textAlign);
                                                CharSequence textClock = textClockAnalog.getText();

                                                //Set Spannable
                                                SpannableStringBuilder spannableStringBuilderDateClock = new SpannableStringBuilder(textClock);
                                                List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                if (!fontStyle.isEmpty()) {
                                                    for (String fontStyles : fontStyle) {
                                                        if (fontStyles.length() >= 3) {
                                                            String fontTypeCode = fontStyles.substring(0, 2);
                                                            String fontRawTextCode = fontStyles.substring(3);
                                                            if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                switch (fontTypeCode) {
                                                                    case "St":
                                                                        spannableStringBuilderDateClock.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilderDateClock.length(), 0);
                                                                        break;
                                                                    case "Un":
                                                                        spannableStringBuilderDateClock.setSpan(new UnderlineSpan(), 0, spannableStringBuilderDateClock.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spannableStringBuilderDateClock.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringBuilderDateClock.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                functionLibrary.setFontFamily(scrolledHtmlText, spannableStringBuilderDateClock, textClockAnalog);
                                                textClockAnalog.setText(spannableStringBuilderDateClock);
                                                layoutBaseBgColor.addView(textClockAnalog);
                                            } else if (spannableStringBuilderForNone.toString().startsWith("[Clock|HH:mm:ss]")) {
                                                // Text after the 16-character "[Clock|HH:mm:ss]"
                                                // marker is trimmed and appended after a space.
                                                // Example: "[Clock|HH:mm:ss] -" has length 18;
                                                // substring(16) gives " -", which trims to "-", so
                                                // the pattern is "HH:mm:ss -". TextClock reads
                                                // letters in that suffix as pattern characters
                                                // unless they are quoted.
                                                String timeClockParagraph = spannableStringBuilderForNone.length() > 16 ? spannableStringBuilderForNone.toString().substring(16).trim() : "";
                                                TextClock textClockAnalog = new TextClock(context);
                                                textClockAnalog.setFormat24Hour("HH:mm:ss " + timeClockParagraph);
                                                int pxFontSize;
                                                try {
                                                    int fontSize = Math.round(HtmlUtils.parseFloatHtml(scrolledHtmlText).floatValue());
                                                    pxFontSize = functionLibrary.responsiveFormula(fontSize, calPercentWidth);
                                                } catch (NumberFormatException e) {
                                                    pxFontSize = functionLibrary.responsiveFormula(48, calPercentWidth); // default value
                                                }
                                                textClockAnalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxFontSize);
                                                int colorParse = functionLibrary.colorHslOrHexDefaultBlack(scrolledHtmlText);
                                                textClockAnalog.setTextColor(colorParse);
                                                textClockAnalog.setLayoutParams(layoutParamsImage);
                                                int textAlign = functionLibrary.textAlign(scrolledHtmlText);
                                                textClockAnalog.setGravity(textAlign);
                                                CharSequence textClock = textClockAnalog.getText();

                                                //Set Spannable
                                                SpannableStringBuilder spannableStringBuilderDateClock = new SpannableStringBuilder(textClock);
                                                List<String> fontStyle = HtmlUtils.fontStyleHtml(scrolledHtmlText);
                                                if (!fontStyle.isEmpty()) {
                                                    for (String fontStyles : fontStyle) {
                                                        if (fontStyles.length() >= 3) {
                                                            String fontTypeCode = fontStyles.substring(0, 2);
                                                            String fontRawTextCode = fontStyles.substring(3);
                                                            if (fontRawTextCode.equals(spannedHtmlCode.toString())) {
                                                                switch (fontTypeCode) {
                                                                    case "St":
                                                                        spannableStringBuilderDateClock.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilderDateClock.length(), 0);
                                                                        break;
                                                                    case "Un":
                                                                        spannableStringBuilderDateClock.setSpan(new UnderlineSpan(), 0, spannableStringBuilderDateClock.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spannableStringBuilderDateClock.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringBuilderDateClock.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                functionLibrary.setFontFamily(scrolledHtmlText, spannableStringBuilderDateClock, textClockAnalog);
                                                textClockAnalog.setText(spannableStringBuilderDateClock);
                                                layoutBaseBgColor.addView(textClockAnalog);
                                            } else {
                                                // Any other text, including text that merely
                                                // contains a marker among other words, goes to the
                                                // WebView renderer without motion.
                                                layoutBaseBgColor.addView(functionLibrary.webViewTextAdapter(scrolledHtmlText, speedText, "none", webViewScaleValues, widthInt, heightInt));
                                            }
                                            break;
                                        // The four marquee effects reuse the WebView renderer with
                                        // the direction right, left, up or down, plus the node's
                                        // speed text. An unrecognised effect adds nothing to the
                                        // container, but the container still receives its
                                        // background.
                                        case ("marqueeRight"):
                                            layoutBaseBgColor.addView(functionLibrary.webViewTextAdapter(scrolledHtmlText, speedText, "right", webViewScaleValues, widthInt, heightInt));
                                            break;
                                        case ("marqueeLeft"):
                                            layoutBaseBgColor.addView(functionLibrary.webViewTextAdapter(scrolledHtmlText, speedText, "left", webViewScaleValues, widthInt, heightInt));
                                            break;
                                        case ("marqueeUp"):
                                            layoutBaseBgColor.addView(functionLibrary.webViewTextAdapter(scrolledHtmlText, speedText, "up", webViewScaleValues, widthInt, heightInt));
                                            break;
                                        case ("marqueeDown"):
                                            layoutBaseBgColor.addView(functionLibrary.webViewTextAdapter(scrolledHtmlText, speedText, "down", webViewScaleValues, widthInt, heightInt));
                                            break;
                                    }

                                }

                                // The background colour text falls back to transparent when it is
                                // missing or cannot be parsed. It colours the region-sized
                                // container that holds the text or clock views.
                                int parseBackgroundCode = functionLibrary.colorParseDefaultTransparent(backgroundColorText);
                                layoutBaseBgColor.setBackgroundColor(parseBackgroundCode);
                                holder.layout.addView(layoutBaseBgColor);
                            }
                        break;
                    case "webpage":
                        // Web pages are the only content that turns recycler scrolling on.
                        recyclerView.setScrollingEnabled(true);
                        // The address comes from the uri child of options; if there are several,
                        // the last one wins. If none is found, the empty string is decoded and
                        // loaded.
                        String urlAddress = "";
                        nodeList = mNodeMedia.getChildNodes();
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            node = nodeList.item(i);
                            String nodeName = node.getNodeName();
                            if (nodeName.equals("options")) {
                                NodeList childNodes = node.getChildNodes();
                                for (int j = 0; j < childNodes.getLength(); j++) {
                                    Node childNode = childNodes.item(j);
                                    String childNodeName = childNode.getNodeName();
                                    if (childNodeName.equals("uri")) {
                                        urlAddress = childNode.getTextContent();
                                    }
                                }
                            }
                        }
                        // Decoding turns "%2F" into "/" and "+" into a space. A malformed escape,
                        // such as a lone "%", throws IllegalArgumentException, which the catch
                        // below logs; no view is added in that case.
                        try {
                            // Decode the percent-encoded URL
                            final String urlDecoded = URLDecoder.decode(urlAddress, "UTF-8");
                            // Create a new WebView instance
                            WebView webView = new WebView(context);
                            // Scroll bars are drawn over the page inside the content area instead
                            // of taking extra width.
                            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                            webView.setLayoutParams(mParams);
                            // Set up JavaScript execution
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            // Enable JavaScript window opening
                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                            // Reads the zoom controls setting; the value is unused
                            webSettings.getDisplayZoomControls();
                            // Load page in overview mode and fit to screen
                            webSettings.setLoadWithOverviewMode(true);
                            // Use wide viewport for better content display
                            webSettings.setUseWideViewPort(true);
                            // Enable DOM storage for local storage support
                            webSettings.setDomStorageEnabled(true);
                            // Allow saving form data
                            webSettings.setSaveFormData(true);
                            // Enable content access and file access
                            webSettings.setAllowContentAccess(true);
                            webSettings.setAllowFileAccess(true);
                            webSettings.setAllowFileAccessFromFileURLs(false);
                            webSettings.setAllowUniversalAccessFromFileURLs(false);
                            // Load images automatically
                            webSettings.setLoadsImagesAutomatically(true);
                            // Always allow mixed content
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            // User must interact before media (video/audio) plays
                            webSettings.setMediaPlaybackRequiresUserGesture(true);
                            // Custom user agent for the browser
                            webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                            // Set custom WebViewClient
                            webView.setWebViewClient(new WebViewClient() {
                                // Every navigation the page starts is cancelled by returning true
                                // and replaced by a reload of the configured address, so following
                                // a link never leaves that page.
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    // Always reload the decoded URL and return true
                                    webView.loadUrl(urlDecoded);
                                    return true;
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    // Call the superclass's onPageFinished method
                                    super.onPageFinished(view, url);
                                }

                                // Reloads the configured address after a loading error. The
                                // request-based overload below forwards here and then loads again,
                                // so one error reported through that overload issues two loads.
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                    // Reload the decoded URL in case of error
                                    webView.loadUrl(urlDecoded);
                                }

                                @Override
                                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerr) {
                                    if (request.isForMainFrame()) {
                                        // Handle errors by calling the simpler onReceivedError method
                                        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), request.getUrl().toString());
                                        // Reload the decoded URL in case of error
                                        webView.loadUrl(urlDecoded);
                                    }
                                }
                            });

                            // Load the initial URL
                            webView.loadUrl(urlDecoded);
                            // Add the WebView to the layout holder
                            holder.layout.addView(webView);
                        } catch (Exception e) {
                            // Any exception while decoding or building the WebView is logged with
                            // the node id and fileId, and the item stays empty.
                            String mMessage = "webpage[id::" + nodeMediaId + "]with fileId=" + fileIdNode + " Encode URL failed [Code::" + ErrorCode.Exception + "]";
                            errorLogActionListener.onErrorLogged(PlayListAdapter.class.getSimpleName(), mMessage);
                        }
                        break;
                    // Clock nodes read clockTypeId from option or options into getAttributeValue,
                    // and the format text from raw. Type 1 shows an AnalogClock, type 2 shows a
                    // TextClock sized and coloured from the format HTML, and type 3 shows nothing.
                    case "clock":
                        recyclerView.setScrollingEnabled(false);
                        nodeList = mNodeMedia.getChildNodes();
                        String analogTextForClock = null;
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            node = nodeList.item(i);
                            NodeList childNodes = node.getChildNodes();
                            String nodeName = node.getNodeName();
                            switch (nodeName) {
                                case "option":
                                case "options":
                                    for (int j = 0; j < childNodes.getLength(); j++) {
                                        Node childNode = childNodes.item(j);
                                        if (childNode.getNodeName().equals("clockTypeId")) {
                                            getAttributeValue = childNode.getTextContent();
                                        }
                                    }
                                    break;
                                // As in the text branch, the format text is the text content
                                // of raw's format child.
                                case "raw":
                                    for (int j = 0; j < childNodes.getLength(); j++) {
                                        Node childNode = childNodes.item(j);
                                        if (childNode.getNodeName().equals("format")) {
                                            analogTextForClock = childNode.getTextContent();
                                        }
                                    }
                                    break;
                            }
                        }

                            // The clock is added once, after every child node has been read, and
                            // only when format text exists. Without clockTypeId, the empty string
                            // matches no case and nothing is shown.
                            if (analogTextForClock != null) {
                                switch (getAttributeValue) {
                                    case "1": {
                                        AnalogClock analogClock = new AnalogClock(context);
                                        analogClock.setLayoutParams(layoutParamsVideo);
                                        // The analog clock is wrapped in a full-size LinearLayout,
                                        // so it is laid out across the whole region.
                                        LinearLayout linearLayout1LayoutBaseClock = new LinearLayout(context);
                                        linearLayout1LayoutBaseClock.setLayoutParams(layoutParamsVideo);
                                        linearLayout1LayoutBaseClock.addView(analogClock);
                                        holder.layout.addView(linearLayout1LayoutBaseClock);
                                        break;
                                    }
                                    case "2": {
                                        TextClock textClockAnalog = new TextClock(context);
                                        textClockAnalog.setGravity(Gravity.CENTER);
                                        textClockAnalog.setLayoutParams(layoutParamsVideo);
                                        try {
                                            int fontSize = Math.round(HtmlUtils.parseFloatHtml(analogTextForClock).floatValue());
                                            // As in the text branch, the scaled size is in raw
                                            // pixels.
                                            textClockAnalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(fontSize, calPercentWidth));
                                        } catch (NumberFormatException e) {
                                            // keep the default text size
                                        }
                                        int colorParse = functionLibrary.colorHslOrHexDefaultBlack(analogTextForClock);
                                        textClockAnalog.setTextColor(colorParse);
                                        holder.layout.addView(textClockAnalog);
                                        break;
                                    }
                                    case "3":
                                        break;
                                }
                            }
                        break;
                    case "datasetview":

                        // The scale values must be ready before dataSetView runs, because it reads
                        // their density string.
                        webViewScaleValues = functionLibrary.setWebScaleValues(activity, widthInt, heightInt);

                        // stringJSON stays empty when the file is missing or unreadable, and
                        // dataSetView then returns without adding anything.
                        String stringJSON = "";
                        if (fileDataSet != null) {
                            try {
                                String path = fileDataSet.getPath();
                                // The whole file is read into memory and decoded as UTF-8. An
                                // IOException is logged through LogUtils, not through the
                                // listener.
                                try (InputStream is = new FileInputStream(path)) {
                                    byte[] buffer = new byte[is.available()];
                                    is.read(buffer);
                                    // Set the byte array to a string
                                    stringJSON = new String(buffer, StandardCharsets.UTF_8);
                                }
                            } catch (IOException ex) {
                                String mMessageLog = functionLibrary.buildErrorMessage(MainActivity.class, "Can not read file dataSet.json [Code : " + ErrorCode.IOExceptionMapping + "]", null);
                                LogUtils.INSTANCE.setLogData(context, mMessageLog);
                            }
                        } else {
                            // The data set file could not be located
                            String mMessage = functionLibrary.buildErrorMessage(MainActivity.class, "Not Found file dataSet.json [Code : " + ErrorCode.FolderNotFound + "]", null);
                            LogUtils.INSTANCE.setLogData(context, mMessage);
                        }
                        // The media array text is passed along with the data set text, because
                        // Library Image cells are resolved against it.
                        dataSetView(context, mNodeMedia, holder.layout, stringJSON, jsonString);
                        break;
                }
            } catch (JSONException e) {
                String mMessage = "JSONException : failed parse [Code::" + ErrorCode.JSONException + "]";
                errorLogActionListener.onErrorLogged(PlayListAdapter.class.getSimpleName(), mMessage);
            }
        }

    }

    /**
     * Builds an HTML table from the data set JSON and shows it in the current webViewDataSet. The
     * node supplies dataSetId, the column ids to show, the heading flag and a style sheet. The
     * matching data set entry supplies the column definitions and the rows. Nothing is drawn if
     * dataNodeJSON is null or empty, if no style sheet is found, or if the column list is empty or
     * cannot be parsed. A JSONException while building rows is logged, and the table is abandoned.
     */
    public final void dataSetView(Context context, Node mNodeMedia, RelativeLayout relativeLayout, String dataNodeJSON, String jsonArrayMapping) {
        if (dataNodeJSON != null && !dataNodeJSON.isEmpty()) {
            String styleSheet = "";
            String dataSetId = "";
            String dataSetHeadingBool = "";

            String dataSetWebHTML;

            Node node;

            NodeList nodeListMedia;
            nodeListMedia = mNodeMedia.getChildNodes();

            // column starts empty, so a node without columns draws nothing. It becomes null when
            // the columns text is not a valid JSON array.
            Integer[] column = new Integer[0];
            String columnsArrayNodeText = null;

            for (int i = 0; i < nodeListMedia.getLength(); i++) {
                node = nodeListMedia.item(i);
                NodeList childNodes = node.getChildNodes();
                String nodeName = node.getNodeName();
                switch (nodeName) {
                    case "options":
                    case "option":
                        for (int j = 0; j < childNodes.getLength(); j++) {
                            Node childNode = childNodes.item(j);
                            String childNodeName = childNode.getNodeName();
                            if (childNodeName.equals("dataSetId")) {
                                dataSetId = childNode.getTextContent();
                            }
                            if (childNodeName.equals("columns")) {
                                // Column ids arrive as comma-separated text and are wrapped in
                                // brackets so they parse as a JSON array: "3,5,8" becomes
                                // "[3,5,8]".
                                columnsArrayNodeText = "[" + childNode.getTextContent() + "]";
                            }
                            // showHeadings is compared with "1" later. Any other text, including
                            // an empty one, hides the header row.
                            if (childNodeName.equals("showHeadings")) {
                                dataSetHeadingBool = childNode.getTextContent();
                            }
                        }
                        break;
                    case "raw":
                        for (int j = 0; j < childNodes.getLength(); j++) {
                            Node childNode = childNodes.item(j);
                            String childNodeName = childNode.getNodeName();
                            // The page CSS is the text content of raw's styleSheet child.
                            if (childNodeName.equals("styleSheet")) {
                                styleSheet = childNode.getTextContent();
                            }
                        }
                        break;
                }
            }

                // This check runs once, after every child of the node is read. Nothing is built
                // unless both a style sheet and a column list are available.
                if (styleSheet != null && !styleSheet.isEmpty()) {
                    if (columnsArrayNodeText != null) {
                        try {
                            // Every element must be an integer. getInt throws on anything else,
                            // and the catch then sets column to null, so no table is drawn.
                            JSONArray arrayColumns = new JSONArray(columnsArrayNodeText);
                            column = new Integer[arrayColumns.length()];
                            for (int i1 = 0; i1 < arrayColumns.length(); i1++) {
                                column[i1] = arrayColumns.getInt(i1);
                            }
                        } catch (JSONException e) {
                            column = null;
                        }
                    }

                    if (column != null && column.length > 0) {

                        try {
                            List<DataRows> mDataRowsList;
                            JSONArray arrayDataRows = new JSONArray(dataNodeJSON);
                            StringBuilder tableHtmlCode = new StringBuilder();
                            StringBuilder tableHtmlCodeHeader = new StringBuilder();
                            for (int i1 = 0; i1 < arrayDataRows.length(); i1++) {
                                JSONObject jsonObjectTest = arrayDataRows.getJSONObject(i1);
                                // getString converts a numeric dataSetId to text, so the
                                // comparison with the node's dataSetId text works for both forms.
                                // Entries for other data sets are skipped.
                                if (jsonObjectTest.getString("dataSetId").equals(dataSetId)) {
                                    JSONArray columnsArray = jsonObjectTest.getJSONArray("columns");
                                    JSONArray rowsArray = jsonObjectTest.getJSONArray("data");
                                    List<ColumnsEntity> mColumnsEntityList = new ArrayList<>();
                                    for (int j = 0; j < columnsArray.length(); j++) {
                                        JSONObject jsonObject = columnsArray.getJSONObject(j);
                                        int dataSetColumnIdInt = jsonObject.getInt("dataSetColumnId");
                                        String dataSetHeading = jsonObject.getString("heading");
                                        String dataSetType = jsonObject.getString("dataType");

                                        // The selected columns follow the data set's column order,
                                        // not the node's list. Example: node columns [8,3] against
                                        // data set columns 3,5,8 keep 3, then 8. An id repeated in
                                        // the node list adds that column once per repeat.
                                        for (Integer integer : column) {
                                            if (integer == dataSetColumnIdInt) {
                                                mColumnsEntityList.add(new ColumnsEntity(dataSetColumnIdInt, dataSetHeading, dataSetType));
                                            }
                                        }
                                    }

                                    if (!mColumnsEntityList.isEmpty()) {
                                        mDataRowsList = new ArrayList<>();
                                        int intForCheckEven = 0;
                                        for (int k = 0; k < rowsArray.length(); k++) {
                                            JSONObject jsonObject = rowsArray.getJSONObject(k);

                                            List<DataRow> mDataRowList = new ArrayList<>();
                                            String dataRowTextValue;
                                            for (ColumnsEntity dataRow : mColumnsEntityList) {
                                                // Each cell is read using the column entity's
                                                // heading key. A row missing that key throws
                                                // JSONException, and the outer catch abandons the
                                                // whole table.
                                                dataRowTextValue = jsonObject.getString(dataRow.getHeadingColumnJson());
                                                JSONArray arrayDataRowMapping = new JSONArray(jsonArrayMapping);
                                                StringBuilder mediaValue = new StringBuilder(); // initial empty media path
                                                // For Library Image columns the cell holds a media
                                                // id. The media array is scanned for a record whose
                                                // numeric mediaid equals it, then for one whose
                                                // all-digit mediaid text has the same value. The
                                                // first match's resolved path goes into the row.
                                                // Example: cell "42" parses to 42, and a record with
                                                // mediaid 42 or "42" supplies the path.
                                                if ("Library Image".equals(dataRow.getDataTypeColumnJson())) {
                                                    String sDcardLocation = java.io.File.separator + defaultFolderName + "/library/";
                                                    boolean isEmulatorMode = tornerexSignPreferences.isOnline();
                                                    int mediaOrLayoutId = functionLibrary.parseInt(dataRowTextValue);
                                                    // iterate mapping array to find JSONObject that matches mediaOrLayoutId
                                                    for (int indexMapping = 0; indexMapping < arrayDataRowMapping.length(); indexMapping++) {
                                                        JSONObject raw = arrayDataRowMapping.optJSONObject(indexMapping);
                                                        if (raw == null) continue;
                                                        JSONObject jsonObjectDataRowMapping = FunctionLibrary.viewOf(raw);
                                                        String dataMediaId = jsonObjectDataRowMapping.optString("mediaid", null);
                                                        int dataLayoutId = jsonObjectDataRowMapping.optInt("mediaid", -1);
                                                        // try to match by numeric mediaid first
                                                        if (dataLayoutId == mediaOrLayoutId) {
                                                            mediaValue = new StringBuilder(functionLibrary.fileNameMediaNew(jsonObjectDataRowMapping, sDcardLocation, isEmulatorMode));
                                                            break;
                                                        }
                                                        // fallback: try parse mediaid text if present
                                                        if (functionLibrary.isDigits(dataMediaId) && functionLibrary.safeParseInt(dataMediaId, -1) == mediaOrLayoutId) {
                                                            mediaValue = new StringBuilder(functionLibrary.fileNameMediaNew(jsonObjectDataRowMapping, sDcardLocation, isEmulatorMode));
                                                            break;
                                                        }
                                                    }
                                                }

                                                // getString returns the text "null" for a JSON null,
                                                // which is shown as N/A instead.
                                                if (dataRowTextValue.equals("null")) {
                                                    dataRowTextValue = "N/A";
                                                }
                                                mDataRowList.add(new DataRow(dataRow.getHeadingColumnJson(), dataRowTextValue, mediaValue.toString()));
                                            }

                                            String tableRowDesignCss;
                                            // Rows alternate CSS classes by position: rows 0, 2
                                            // and 4 use DataSetColumn, and rows 1 and 3 use
                                            // DataSetRowEven. The counter restarts for each
                                            // matching data set entry.
                                            if (intForCheckEven % 2 == 0) {
                                                tableRowDesignCss = "DataSetColumn";
                                            } else {
                                                tableRowDesignCss = "DataSetRowEven";
                                            }
                                            mDataRowsList.add(new DataRows(dataSetHeadingBool, mDataRowList, tableRowDesignCss));
                                            intForCheckEven++;
                                        }

                                        if (!mDataRowsList.isEmpty()) {
                                            // The header HTML comes from the first row only, and
                                            // row HTML is appended in order. If several entries
                                            // share the dataSetId, all their headers and rows
                                            // accumulate in the same builders.
                                            tableHtmlCodeHeader.append(mDataRowsList.get(0).getTableHtmlHeader());

                                            for (DataRows mDataRows : mDataRowsList) {
                                                tableHtmlCode.append(mDataRows.getTableHtmlCode());
                                            }
                                        }
                                    }
                                }
                            }

                            // The page puts the style sheet in a head element and follows it
                            // directly with a table of class DataSetTable, so the CSS can target
                            // that class and the two row classes.
                            StringBuilder dataJsonBuilder = new StringBuilder();
                            dataJsonBuilder.append("<!DOCTYPE html>");
                            dataJsonBuilder.append("<html>");
                            dataJsonBuilder.append("<head>");
                            dataJsonBuilder.append("<style>");
                            dataJsonBuilder.append(styleSheet);
                            dataJsonBuilder.append("</style>");
                            dataJsonBuilder.append("</head>");
                            dataJsonBuilder.append("<table class=\"DataSetTable\">");
                            if (dataSetHeadingBool.equals("1")) {
                                dataJsonBuilder.append(tableHtmlCodeHeader).append(tableHtmlCode.toString());
                            } else {
                                dataJsonBuilder.append(tableHtmlCode.toString());
                            }
                            dataJsonBuilder.append("</table>");
                            dataJsonBuilder.append("</html>");
                            String dataHtmlCode = dataJsonBuilder.toString();
                            // Newlines and tabs are stripped from the finished HTML, including
                            // those inside the style sheet and the cell text.
                            dataHtmlCode = dataHtmlCode.replace("\n", "").replace("\t", "");
                            LogUtils.d("HTML DATA SET", dataHtmlCode);
                            dataSetWebHTML = dataHtmlCode;
                            String densityBaseUrl = webViewScaleValues.getDensityScaleString();
                            // The base URL is the app's asset folder, so relative references in
                            // the style sheet or cells resolve against packaged assets. The
                            // density string from webViewScaleValues is passed as the third
                            // argument.
                            webViewDataSet.loadHtmlString(dataSetWebHTML, "file:///android_asset/", densityBaseUrl);
                            if (webViewDataSet.getParent() instanceof ViewGroup) {
                                ((ViewGroup) webViewDataSet.getParent()).removeView(webViewDataSet);
                            }
                            relativeLayout.addView(webViewDataSet);
                        } catch (JSONException e) {
                            String mMessageJSONExceptionArray = functionLibrary.buildErrorMessage(MainActivity.class, "Can not parse array dataSet.json [Code : " + ErrorCode.JSONExceptionArray + "]", null);
                            LogUtils.INSTANCE.setLogData(context, mMessageJSONExceptionArray);
                        }
                    }
                }
        }
    }


    /**
     * Only defers to the superclass. Bound holders are marked non-recyclable, so no per-item
     * cleanup is done here.
     */
    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Holds the RelativeLayout found by id in the inflated item; onBindViewHolder clears and
     * refills it on every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public VideoView videoView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.play_list_adapter);
        }
    }

    /**
     * One item per playlist node, null entries included.
     */
    @Override
    public int getItemCount() {
        return nodePlayLists.size();
    }
}
