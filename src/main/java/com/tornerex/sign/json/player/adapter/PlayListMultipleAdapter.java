/*
 * Renders a playlist of XML DOM nodes inside one RecyclerView and advances through them on a
 * timer. onCreateViewHolder computes the pixel size from the width and height strings and prepares
 * a shared dataset WebView. onBindViewHolder then reads each node's type attribute and builds an
 * image, webpage, clock, video, embedded HTML, dataset table, ticker or text view in the holder's
 * RelativeLayout. Images and videos are found by matching the node's fileId against mediaid in a
 * JSON mapping array. A main-thread Handler loop started in onAttachedToRecyclerView scrolls to
 * each position, waits that item's duration and skips positions whose media cannot be resolved.
 * Failures go to an ErrorLogActionListener instead of being thrown.
 */
package com.tornerex.sign.json.player.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity;
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository;
import com.tornerex.sign.json.online.data.local.utils.LogUtility;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogActionListener;
import com.tornerex.sign.json.online.utils.DateUtils;
import com.tornerex.sign.json.online.utils.LogUtils;
import com.tornerex.sign.json.player.helper.ConfigRssAdapter;
import com.tornerex.sign.json.player.helper.ErrorCode;
import com.tornerex.sign.json.player.helper.FunctionLibrary;
import com.tornerex.sign.json.player.helper.HtmlUtils;
import com.tornerex.sign.json.player.helper.LayoutUtils;
import com.tornerex.sign.json.player.helper.VideoUtils;
import com.tornerex.sign.json.player.helper.widget.CustomWebView;
import com.tornerex.sign.json.player.helper.widget.FullScreenVideoView;
import com.tornerex.sign.json.player.helper.widget.NonScrollableRecyclerView;
import com.tornerex.sign.json.player.helper.widget.YoutubeIframeEmbedded;
import com.tornerex.sign.json.player.model.ColumnsEntity;
import com.tornerex.sign.json.player.model.DataRow;
import com.tornerex.sign.json.player.model.DataRows;
import com.tornerex.sign.json.player.model.DurationWithId;
import com.tornerex.sign.json.player.model.ProofOfPlayWithId;
import com.tornerex.sign.json.player.model.RssEntity;
import com.tornerex.sign.json.player.model.SpannedParagraphText;
import com.tornerex.sign.json.player.model.WebViewScaleValues;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One adapter serves one RecyclerView, identified by idRecyclerView. The maps passed to it
 * (recyclerViewMap, curPosMap, sizeMap, proofOfPlayWithIdList) are keyed by RecyclerView id, so
 * they can also hold entries for other ids that this adapter never touches.
 */
public class PlayListMultipleAdapter extends RecyclerView.Adapter<PlayListMultipleAdapter.Holder> {

    /**
     * Every slide step is posted through this single main-looper Handler. That lets stopCountDown
     * cancel a pending step with removeCallbacks on the exact Runnable stored in slideRunners.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one pending slide Runnable per RecyclerView id. scheduleNextSlide cancels the
     * old entry before storing the new one, so two loops never run for the same list.
     */
    public final ConcurrentHashMap<Integer, Runnable> slideRunners = new ConcurrentHashMap<>();
    /**
     * One DOM node per adapter position; getItemCount returns its size. The node's type attribute
     * picks the render branch, and its child elements carry the options.
     */
    public final List<Node> nodePlayLists;
    public final Activity activity;
    public final Context context;
    /**
     * Width and height scale factors passed to functionLibrary.responsiveFormula to turn the
     * layout's nominal sizes and font sizes into device pixels.
     */
    public final float calPercentHeight;
    public final float calPercentWidth;
    /**
     * Raw width and height strings from the layout, parsed to ints in onCreateViewHolder before
     * scaling.
     */
    public final String valueWidth;
    public final String valueHeight;
    /**
     * Key of this adapter's RecyclerView in recyclerViewMap, durationWithIds, curPosMap and
     * sizeMap. onAttachedToRecyclerView uses it to find the saved position and the duration list.
     */
    public final int idRecyclerView;
    /**
     * Per-RecyclerView lists of item durations in milliseconds. scheduleNextSlide only runs when
     * the list for an id has exactly as many entries as that id's item count.
     */
    public final List<DurationWithId> durationWithIds;
    /**
     * Proof-of-play records keyed by RecyclerView id. proofOfPlayInitEntity fills them in place
     * and handleProofOfPlay closes and stores them.
     */
    public final Map<Integer, ProofOfPlayWithId> proofOfPlayWithIdList;
    public FunctionLibrary functionLibrary;
    /**
     * JSON array of media mapping objects. It is parsed again on every bind and every validity
     * check, so changing it means changing the string passed to the constructor.
     */
    public final String jsonString;
    public WebView webViewEmbedded;
    public final TornerexSignPreferences tornerexSignPreferences;
    /**
     * Pixel width and height of one playlist item. They are set in onCreateViewHolder and read
     * during binding, so a bind only works after at least one holder has been created.
     */
    public int widthInt;
    public int heightInt;
    public final boolean isCampaign;
    public final ProofOfPlayRepository proofOfPlayRepository;
    public final boolean isUsbMode;
    public final Lifecycle lifecycle;
    /**
     * Static and weak, so it tracks the most recent player created by playYoutube across all
     * adapter instances without keeping a detached player in memory. playYoutube releases the
     * previous player before replacing it.
     */
    public static WeakReference<YouTubePlayerView> sActiveYT = new WeakReference<>(null);
    public final ErrorLogActionListener errorLogActionListener;
    /**
     * Unscaled width and height, kept for setWebScaleValues, which the text and datasetview
     * branches call during binding.
     */
    public int parseWidth;
    public int parseHeight;
    public final String defaultFolderName;
    public CountDownTimer count;
    /**
     * Location of dataSet.json, resolved in onCreateViewHolder. The datasetview branch reads it
     * and treats null as a missing file.
     */
    public File fileDataSet;

    /**
     * Scale values shared by the dataset WebView and webViewTextAdapter. They are recomputed at
     * the start of the datasetview and text branches, so neither branch relies on a previous bind.
     */
    public WebViewScaleValues webViewScaleValues;
    /**
     * Only one dataset WebView exists at a time. onCreateViewHolder replaces it, and dataSetView
     * adds whichever instance is current to the holder being bound.
     */
    public CustomWebView webViewDataSet;
    public CustomWebView webViewText;

    /**
     * Last position shown, per RecyclerView id. The slide task writes it on every step and
     * onAttachedToRecyclerView reads it to resume where the loop stopped.
     */
    public final Map<Integer, Integer> curPosMap;
    /**
     * Optional per-id item counts. getSizeForRecycler prefers these over getItemCount when an
     * entry exists.
     */
    public final Map<Integer, Integer> sizeMap;
    /**
     * RecyclerViews by id. The slide loop and the skip-ahead logic look up the list to scroll here
     * and stop quietly when the id has no entry.
     */
    public final Map<Integer, NonScrollableRecyclerView> recyclerViewMap;

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain R.id.play_list_adapter, because Holder looks that view up and
        // every branch adds its views to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_play_list, parent, false);

        // Parses the width and height strings, then scales them with the percentage factors. The
        // results size the image, webpage, video and text containers.
        parseWidth  = functionLibrary.parseInt(valueWidth);
        parseHeight = functionLibrary.parseInt(valueHeight);

        // These fields are overwritten on every holder creation. Since the inputs never change,
        // every holder gets the same size.
        widthInt = functionLibrary.responsiveFormula(parseWidth, calPercentWidth);
        heightInt = functionLibrary.responsiveFormula(parseHeight, calPercentHeight);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthInt, heightInt);
        // A fresh CustomWebView is built for each new holder and replaces the field. Its
        // transparent background lets the item's own background show behind the dataset table.
        webViewDataSet = new CustomWebView(context);
        webViewDataSet.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
        webViewDataSet.setLayoutParams(layoutParams);
        webViewDataSet.getSettings().setJavaScriptEnabled(true);
        webViewDataSet.getSettings().setDomStorageEnabled(true);
        webViewDataSet.getSettings().setLoadsImagesAutomatically(true);
        // File access is on so local assets and library files can load, but script access from
        // file URLs, to other files or to other origins, stays off.
        webViewDataSet.getSettings().setAllowFileAccess(true);
        webViewDataSet.getSettings().setAllowFileAccessFromFileURLs(false);
        webViewDataSet.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webViewDataSet.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
        webViewDataSet.getSettings().setLoadWithOverviewMode(true);
        webViewDataSet.getSettings().setUseWideViewPort(true);

        // The dataset file sits in the default folder. realPath may hand back null, which the
        // datasetview branch reports as a missing file.
        fileDataSet = functionLibrary.realPath("/" + defaultFolderName + "/dataSet.json");

        return new Holder(view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        // Clears whatever an earlier bind placed in this holder, so views from two playlist items
        // never stack in one container.
        holder.layout.removeAllViews();
        // Starts the fade-in on the whole item view, sized to the computed item dimensions.
        functionLibrary.setAnimation(holder.itemView, "fade_in", widthInt, heightInt);

        // May be null when this id has no entry. The image, webpage, clock, video and text
        // branches turn scrolling off on it; the embedded, datasetview and ticker branches leave
        // it as it is.
        NonScrollableRecyclerView innerRv = recyclerViewMap.get(idRecyclerView);

        // Asks RecyclerView not to put this holder back in its pool, so the media views built
        // below stay with the holder while it is off screen.
        holder.setIsRecyclable(false);

        // Layout parameter sets used by the branches below: fixed item size for media,
        // MATCH_PARENT for containers and WRAP_CONTENT for centred text.
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(widthInt, heightInt);
        paramsLayout.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        paramsLinearLayout.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams paramsLinearLayoutText = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        paramsLinearLayoutText.gravity = Gravity.CENTER;

        RelativeLayout.LayoutParams paramsRelativeLayout = new RelativeLayout.LayoutParams(widthInt, heightInt);
        RelativeLayout.LayoutParams params_wrap_content = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        RelativeLayout.LayoutParams params_match_parent = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        RelativeLayout.LayoutParams paramsProofOfPlay = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        LinearLayout.LayoutParams paramsLinearLayoutRss = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        RelativeLayout.LayoutParams paramsEmbedded = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);

        // Positions follow nodePlayLists exactly, so the position passed to bind indexes straight
        // into it.
        Node nodeMedia = nodePlayLists.get(position);

        // A null node only logs NodeMediaError and leaves the holder empty. The slide loop still
        // counts the position, and isIndexValid reports it as invalid.
        if (nodeMedia == null) {
            String status = "NodeMedia Error -> Null Object";
            String message = status + " [Code : "+ErrorCode.NodeMediaError+"]";
            errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
        } else {
            try {
                NamedNodeMap namedNodeMap;
                Node nodeValue;
                String mediaIdXML;

                // The type attribute is read without a null check, so every playlist node is
                // expected to carry one. fileId is optional; when it is absent the image and video
                // lookups never match.
                String mediaType = nodeMedia.getAttributes().getNamedItem("type").getNodeValue();
                String fileIdXML = (nodeMedia.getAttributes().getNamedItem("fileId") != null) ? nodeMedia.getAttributes().getNamedItem("fileId").getNodeValue() : null;

                // When the id attribute is missing, mediaIdXML becomes an empty string. It is used
                // in error messages and, for tickers, as the feed file name, so an empty value
                // skips the ticker entirely.
                if (nodeMedia.getAttributes().getNamedItem("id") != null) {
                    namedNodeMap = nodeMedia.getAttributes();
                    nodeValue = namedNodeMap.getNamedItem("id");
                    mediaIdXML = nodeValue.getNodeValue();
                } else {
                    mediaIdXML = "";
                }

                // A malformed mapping string throws JSONException here. The outer catch logs it
                // with the JSONException code and the item stays empty whatever its type.
                JSONArray jsonObject = new JSONArray(jsonString);
                LogUtils.d("fileNameMediaNew: jsonObject->" + new Gson().toJson(jsonObject));

                NodeList nodeListOptions = nodeMedia.getChildNodes();
                // Types not listed below fall through and render nothing; the holder simply stays
                // empty for that slide.
                switch (mediaType) {
                    case "image":
                        if (innerRv != null) innerRv.setScrollingEnabled(false);

                        // Library root for local media: the campaign library when isCampaign is
                        // set, otherwise the library folder under defaultFolderName.
                        String imageDir = isCampaign
                                ? File.separator + "/Tornerex/Campaign/library"
                                : File.separator + defaultFolderName + "/library/";
                        // The online flag is passed to fileNameMediaNew along with the mapping
                        // entry and base folder when it builds the media path.
                        boolean online = tornerexSignPreferences.isOnline();

                        JSONObject matchImg = null;
                        int idImg = -1;
                        // Looks for the first mapping entry whose mediaid equals fileId. It tries
                        // string equality first, then numeric equality when fileId is all digits.
                        // Example: fileId "042" against mediaid 42 fails as a string but matches
                        // because parseInt("042") is 42.
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONObject ob = jsonObject.optJSONObject(i);
                            if (ob == null) continue;
                            JSONObject view = ob;
                            // An entry may keep its fields directly or under a nameValuePairs
                            // object, which is the shape Gson gives a serialised JSONObject. The
                            // inner object is preferred when present.
                            JSONObject nameValuePairs = ob.optJSONObject("nameValuePairs");
                            if (nameValuePairs != null) view = nameValuePairs;

                            String jsonMediaIdStr = view.optString("mediaid", null);
                            int jsonMediaIdInt    = view.optInt("mediaid", -1);

                            boolean isMatch = false;
                            if (fileIdXML != null) {
                                if (fileIdXML.equals(jsonMediaIdStr)) {
                                    isMatch = true;
                                    // safeParseInt with a default of -1 keeps a non-numeric
                                    // mediaid from throwing. A negative result later means the
                                    // ImageView keeps its default id.
                                    idImg = functionLibrary.safeParseInt(jsonMediaIdStr, -1);
                                } else if (functionLibrary.isDigits(fileIdXML) && jsonMediaIdInt == Integer.parseInt(fileIdXML)) {
                                    isMatch = true;
                                    idImg = jsonMediaIdInt;
                                }
                            }
                            if (!isMatch) continue;

                            int layoutId = view.optInt("layoutId", 0);

                            matchImg = view;

                            break;
                        }

                        // No mapping entry for this fileId. The error is logged and a jump to
                        // another item is queued instead of showing an empty frame for the whole
                        // duration.
                        if (matchImg == null) {
                            LogUtils.e("Image item with fileId=" + fileIdXML + " not found in array.");
                            String status = "image[id::"+ mediaIdXML +"]with fileId=" + fileIdXML + " not found in array";
                            String message = status + " [Code::" + ErrorCode.FileNotFound + "]";
                            errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);

                            RecyclerView rvLocal = recyclerViewMap.get(idRecyclerView);
                            // desiredNext is the plain next position with wrap-around, used as a
                            // fallback. Example: 5 items at position 4 gives (4 + 1) % 5 = 0. A
                            // size of 0 gives 0 so the modulo never divides by zero.
                            int sizeLocal = getSizeForRecycler(idRecyclerView);
                            int safeSize = (sizeLocal > 0) ? sizeLocal : 0;
                            int desiredNext = (safeSize == 0) ? 0 : ((position + 1) % safeSize);

                            // correctedNext skips invalid items. When it comes back equal to
                            // position, no other valid item was found, so the posted task uses
                            // desiredNext instead of staying on this position.
                            int correctedNext = findNextValidIndexLoop(position, idRecyclerView);

                            if (rvLocal != null) {
                                final int toPos = desiredNext;
                                // The scroll is posted so it runs after the current layout pass.
                                // The count check avoids scrolling an adapter that has become
                                // empty in the meantime.
                                holder.itemView.post(() -> {
                                    RecyclerView.Adapter<?> adapterRef = rvLocal.getAdapter();
                                    int count = (adapterRef != null) ? adapterRef.getItemCount() : 0;
                                    if (count > 0) {
                                        int targetPos = (correctedNext == position) ? toPos : correctedNext;
                                        rvLocal.scrollToPosition(targetPos);
                                    }
                                });
                            }
                            // Returning leaves the holder empty. The rest of the image branch is
                            // skipped, and so is the break.
                            return;
                        }

                        // fileNameMediaNew resolves the entry to a local path or remote address.
                        // An empty string means it could not, which is handled with the same log
                        // and skip-ahead as a missing entry.
                        String realPath = functionLibrary.fileNameMediaNew(matchImg, imageDir, online);
                        if (realPath.isEmpty()) {
                            LogUtils.e("Resolved path empty. base=" + imageDir + " file=" + matchImg.optString("file", "") + " mediaFileName=" + matchImg.optString("mediaFileName", "") + " online=" + online);
                            String status = "image[id::"+ mediaIdXML +"]with fileId=" + fileIdXML + " not found in real storage";
                            String message = status + " [Code::" + ErrorCode.FileNotFound + "]";
                            errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);

                            RecyclerView rvLocal = recyclerViewMap.get(idRecyclerView);
                            int sizeLocal = getSizeForRecycler(idRecyclerView);
                            int safeSize = (sizeLocal > 0) ? sizeLocal : 0;
                            int desiredNext = (safeSize == 0) ? 0 : ((position + 1) % safeSize);

                            int correctedNext = findNextValidIndexLoop(position, idRecyclerView);

                            if (rvLocal != null) {
                                final int toPos = desiredNext;
                                holder.itemView.post(() -> {
                                    RecyclerView.Adapter<?> adapterRef = rvLocal.getAdapter();
                                    int count = (adapterRef != null) ? adapterRef.getItemCount() : 0;
                                    if (count > 0) {
                                        int targetPos = (correctedNext == position) ? toPos : correctedNext;
                                        rvLocal.scrollToPosition(targetPos);
                                    }
                                });
                            }
                            return;
                        }

                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(paramsRelativeLayout);
                        // Only a positive media id becomes the view id, so -1 from a failed parse
                        // never reaches setId.
                        if (idImg > 0) imageView.setId(idImg);

                        // Glide receives a File when the path exists on disk and the raw string
                        // otherwise, so a remote address returned by fileNameMediaNew is loaded as
                        // a URL.
                        Object placeHolder = realPath;
                        File realPathFile = new File(realPath);
                        if (realPathFile.exists()) placeHolder = realPathFile;

                        // Shows black until the image is decoded, so the area never flashes
                        // transparent.
                        RequestBuilder<Drawable> builderLibraryImage = Glide.with(context).load(placeHolder)
                                .placeholder(R.color.black);

                        builderLibraryImage.into(imageView);
                        holder.layout.addView(imageView);
                        break;
                    case "webpage":
                        if (innerRv != null) innerRv.setScrollingEnabled(false);
                        String urlWebpage = "";
                        // Takes the text of every uri element under options elements. The last one
                        // found wins, and an empty string is kept when none exists.
                        for (int i = 0; i < nodeListOptions.getLength(); i++) {
                            Node node_option = nodeListOptions.item(i);
                            if (node_option.getNodeName().equals("options")) {
                                NodeList nodeChild_option = node_option.getChildNodes();
                                for (int j = 0; j < nodeChild_option.getLength(); j++) {
                                    Node uriElement = nodeChild_option.item(j);
                                    if(uriElement.getNodeName().equals("uri")) {
                                        urlWebpage = uriElement.getTextContent();
                                    }
                                }
                            }
                        }

                        try {
                            // The stored address is URL-encoded. A malformed percent sequence
                            // makes decode throw IllegalArgumentException, which the catch below
                            // logs as URLDecode Failed, and nothing is added.
                            String webpage = URLDecoder.decode(urlWebpage, "UTF-8");

                            WebView webView = new WebView(context);
                            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                            webView.setLayoutParams(paramsRelativeLayout);

                            WebSettings webSettings = webView.getSettings();
                            // Scripts, DOM storage and mixed content are allowed so ordinary sites
                            // render. Media playback still needs a user gesture, so page videos do
                            // not start by themselves.
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                            webSettings.getDisplayZoomControls();
                            webSettings.setLoadWithOverviewMode(true);
                            webSettings.setUseWideViewPort(true);
                            webSettings.setDomStorageEnabled(true);
                            webSettings.setSaveFormData(true);
                            webSettings.setAllowContentAccess(true);
                            webSettings.setAllowFileAccess(true);
                            webSettings.setAllowFileAccessFromFileURLs(false);
                            webSettings.setAllowUniversalAccessFromFileURLs(false);
                            webSettings.setLoadsImagesAutomatically(true);
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            webSettings.setMediaPlaybackRequiresUserGesture(true);
                            // Sets a fixed user agent string for every page shown in this branch.
                            webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");

                            // A one-element array lets the anonymous client below update the last
                            // address, since captured locals must be effectively final.
                            String[] latesUrl = {""};

                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                    // Every navigation is kept inside this WebView by loading it
                                    // here and returning true. A request for the same address as
                                    // the previous one is not reloaded, so repeated redirects to
                                    // one URL do not loop.
                                    if (!latesUrl[0].equals(String.valueOf(request.getUrl()))) {
                                        latesUrl[0] = request.getUrl().toString();
                                        webView.loadUrl(String.valueOf(request.getUrl()));
                                    }
                                    return true;
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                }

                                // The old-style error callback is left empty. The request-based
                                // overload below does the logging on platform levels that call it.
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}

                                @Override
                                public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest
                                        request, @NonNull WebResourceError error) {
                                    // Fires for any failed resource, not only the main page, so
                                    // one page can produce several WebViewError entries.
                                    String status = "webpage[id::" + mediaIdXML + "] WebView Error -> Received Error";
                                    String message = status + " [Code::" + ErrorCode.WebViewError + "]";
                                    errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                                }
                            });
                            webView.loadUrl(webpage);
                            // The WebView is wrapped in a MATCH_PARENT RelativeLayout, while the
                            // WebView itself keeps the fixed item size.
                            RelativeLayout relative = new RelativeLayout(context);
                            relative.setLayoutParams(paramsProofOfPlay);
                            relative.addView(webView);
                            holder.layout.addView(relative);
                        } catch (Exception e) {
                            String status = "webpage[id::" + mediaIdXML + "] WebView Error -> URLDecode Failed";
                            String message = status + " [Code::" + ErrorCode.WebViewError + "]";
                            errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                        }
                        break;
                    case "clock":
                        if (innerRv != null) innerRv.setScrollingEnabled(false);
                        // Collects clockTypeId from option or options children, and text from raw
                        // children: html_text is the text content of raw's format child.
                        NodeList uriNodeApi= nodeMedia.getChildNodes();
                        String clockType = "";
                        String html_text = null;
                        for (int i = 0; i < uriNodeApi.getLength(); i++) {
                            Node node = uriNodeApi.item(i);
                            NodeList nodeChild = node.getChildNodes();
                            switch (node.getNodeName()) {
                                case "option":
                                case "options":
                                    for (int j = 0; j < nodeChild.getLength(); j++) {
                                        Node childNodeTag = nodeChild.item(j);
                                        if (childNodeTag.getNodeName().equals("clockTypeId")) {
                                            clockType = childNodeTag.getTextContent();
                                        }
                                    }
                                    break;
                                case "raw":
                                    for (int j = 0; j < nodeChild.getLength(); j++) {
                                        Node childNodeTag = nodeChild.item(j);
                                        if (childNodeTag.getNodeName().equals("format")) {
                                            html_text = childNodeTag.getTextContent();
                                        }
                                    }
                                    break;
                            }
                        }

                            // 1 -> analog clock
                            // 2 -> digital clock
                            // 3 -> nothing is rendered
                            if (html_text != null) {
                                // Unknown clock types render nothing, the same as type 3.
                                switch(clockType) {
                                    case "3": {
                                        break;
                                    }
                                    case "2": {
                                        // Uses TextClock's default format. The size comes from the
                                        // font size found in the HTML, scaled by calPercentWidth;
                                        // a NumberFormatException falls back to a nominal 48
                                        // before scaling.
                                        TextClock textClock = new TextClock(context);
                                        textClock.setGravity(Gravity.CENTER);
                                        textClock.setLayoutParams(paramsProofOfPlay);
                                        try {
                                            textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(
                                                    (int) Math.round(HtmlUtils.parseFloatHtml(html_text)), calPercentWidth));
                                        } catch (NumberFormatException e) {
                                            textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(48, calPercentWidth));
                                        }

                                        // The colour comes from the HTML and falls back to black
                                        // when none can be read.
                                        textClock.setTextColor(functionLibrary.colorHslOrHexDefaultBlack(html_text));
                                        holder.layout.addView(textClock);
                                        break;
                                    }
                                    case "1": {
                                        // The analog clock is wrapped in a LinearLayout so it
                                        // keeps the MATCH_PARENT parameters inside the holder.
                                        AnalogClock analogClock = new AnalogClock(context);
                                        analogClock.setLayoutParams(paramsProofOfPlay);
                                        LinearLayout linearLayout = new LinearLayout(context);
                                        linearLayout.setLayoutParams(paramsProofOfPlay);
                                        linearLayout.addView(analogClock);
                                        holder.layout.addView(linearLayout);
                                        break;
                                    }
                                }
                            } else {
                                // Reached once, after every child has been read, when no raw
                                // format element was found.
                                String status = "clock[id::"+ mediaIdXML +"] HTML text clock is null";
                                String message = status + " [Code::" + ErrorCode.ClockError + "]";
                                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                            }
                        break;
                    case "video":
                        String displayStretch = "";
                        NodeList uriNodeVideo = nodeMedia.getChildNodes();
                        // Reads scaleType from option or options children; the last one wins. Only
                        // "stretch", ignoring case, selects the full-screen player.
                        for (int i = 0; i < uriNodeVideo.getLength(); i++) {
                            Node rnode = uriNodeVideo.item(i);
                            if ("option".equals(rnode.getNodeName()) ||
                                    "options".equals(rnode.getNodeName())) {
                                NodeList childNodes = rnode.getChildNodes();
                                for (int j = 0; j < childNodes.getLength(); j++) {
                                    Node childNode = childNodes.item(j);
                                    if ("scaleType".equals(childNode.getNodeName())) {
                                        displayStretch = childNode.getTextContent();
                                    }
                                }
                            }
                        }

                        // Stops any VideoView that is a direct child of the holder or a child of a
                        // direct child. Exceptions from stopPlayback are swallowed so one bad
                        // player cannot stop the bind.
                        for (int i = 0; i < holder.layout.getChildCount(); i++) {
                            View childView = holder.layout.getChildAt(i);
                            if (childView instanceof VideoView)   { try { ((VideoView) childView).stopPlayback(); } catch (Exception ignored) {} }
                            else if (childView instanceof ViewGroup) {
                                ViewGroup g = (ViewGroup) childView;
                                for (int j = 0; j < g.getChildCount(); j++) {
                                    View v = g.getChildAt(j);
                                    if (v instanceof VideoView) { try { ((VideoView) v).stopPlayback(); } catch (Exception ignored) {} }
                                }
                            }
                        }

                        {
                            if (innerRv != null) innerRv.setScrollingEnabled(false);

                            // Same library root as the image branch, so images and videos resolve
                            // against the same folder.
                            String dir = isCampaign
                                    ? File.separator + "/Tornerex/Campaign/library"
                                    : File.separator + defaultFolderName + "/library/";
                            boolean onlineVid = tornerexSignPreferences.isOnline();

                            // Both players are built before the lookup. Only the one chosen from
                            // scaleType is added to the layout, and both get the media id.
                            VideoView videoView = new VideoView(context);
                            videoView.setFocusable(true);
                            videoView.setLayoutParams(paramsLinearLayout);
                            videoView.setKeepScreenOn(true);

                            FullScreenVideoView videoViewStretch = new FullScreenVideoView(context);
                            videoViewStretch.setFocusable(true);
                            videoViewStretch.setLayoutParams(paramsLinearLayout);
                            videoViewStretch.setKeepScreenOn(true);

                            // The container goes into the holder before the lookup, so even the
                            // not-found path leaves an empty centred LinearLayout in the item.
                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setGravity(Gravity.CENTER);
                            linearLayout.setLayoutParams(paramsLinearLayout);
                            holder.layout.addView(linearLayout);

                            String uriFile = null;
                            int resolvedMediaId = -1;

                            // Uses the same string-then-numeric mediaid match as the image branch.
                            // FunctionLibrary.viewOf supplies the object whose fields are read.
                            for (int i = 0; i < jsonObject.length(); i++) {
                                JSONObject item = jsonObject.optJSONObject(i);
                                if (item == null) continue;

                                JSONObject view = FunctionLibrary.viewOf(item);
                                String jsonMediaIdStr = view.optString("mediaid", null);
                                int jsonMediaIdInt    = view.optInt("mediaid", -1);

                                boolean isMatch = false;
                                if (fileIdXML != null) {
                                    if (fileIdXML.equals(jsonMediaIdStr)) {
                                        isMatch = true;
                                        resolvedMediaId = functionLibrary.safeParseInt(jsonMediaIdStr, -1);
                                    } else if (functionLibrary.isDigits(fileIdXML) && jsonMediaIdInt == Integer.parseInt(fileIdXML)) {
                                        isMatch = true;
                                        resolvedMediaId = jsonMediaIdInt;
                                    }
                                }
                                if (!isMatch) continue;

                                int layoutId = view.optInt("layoutId", 0);

                                // Only a positive id is set, on both players, so the chosen one
                                // carries the media id.
                                if (resolvedMediaId > 0) {
                                    videoView.setId(resolvedMediaId);
                                    videoViewStretch.setId(resolvedMediaId);
                                }

                                uriFile = functionLibrary.fileNameMediaNew(view, dir, onlineVid);

                                LogUtils.d("video match -> fileId=" + fileIdXML + " mediaId=" + resolvedMediaId + " layoutId=" + layoutId + " resolved=" + uriFile);

                                break;
                            }

                            LogUtils.d("density device = " + LayoutUtils.getDeviceDensityString(context));

                            if (uriFile != null && !uriFile.isEmpty()) {
                                LogUtils.d("URI path = " + uriFile);

                                // A non-empty result describes why the file cannot be played. A
                                // warning layout is shown instead of a player, and break leaves
                                // the whole switch.
                                String fails = VideoUtils.getErrorSupportVideoResolution(uriFile);
                                if (!fails.isEmpty()) {
                                    LinearLayout layout = VideoUtils.layoutWarning(context, paramsRelativeLayout, fails);
                                    holder.layout.addView(layout);
                                    break;
                                }

                                // Picks the stretching player or the plain VideoView. Its matching
                                // configuration call below receives the same path.
                                VideoView effectivePlayer = "stretch".equalsIgnoreCase(displayStretch) ? videoViewStretch : videoView;
                                RelativeLayout.LayoutParams layoutParams = paramsRelativeLayout;

                                linearLayout.addView(effectivePlayer);

                                if ("stretch".equalsIgnoreCase(displayStretch)) functionLibrary.configurationVideoStretchListener(uriFile, videoViewStretch);
                                else functionLibrary.configurationVideoListener(uriFile, videoView);

                                // The error flag is an AtomicBoolean so the error listener and the
                                // posted log lambda can share a mutable value.
                                AtomicBoolean ab = new AtomicBoolean(false);

                                // Shows a PlaybackException warning on top of the item. Returning
                                // true marks the error as handled, so VideoView does not go on to
                                // its completion handling for it.
                                effectivePlayer.setOnErrorListener((mp, what, extra) -> {
                                    final String code = ErrorCode.PlaybackException;
                                    LinearLayout layout = VideoUtils.layoutWarning(context, layoutParams, code);
                                    holder.layout.addView(layout);
                                    LogUtils.d("video onError what=" + what + " extra=" + extra);
                                    ab.set(true);
                                    return true;
                                });

                                VideoView target = effectivePlayer;
                                // Looping keeps the clip repeating until the slide loop moves on.
                                // Focus is requested once the player is prepared.
                                effectivePlayer.setOnPreparedListener(mp -> {
                                    try {
                                        mp.setLooping(true);
                                        target.requestFocus();
                                    } catch (Exception e) {
                                        LogUtils.e("onPrepared exception: " + e.getMessage());
                                    }
                                });
                                effectivePlayer.post(() -> {
                                    LogUtils.d("video error flag = " + ab.get());
                                });
                            } else {
                                // A missing or unresolved video gets the same FileNotFound log and
                                // skip-ahead scroll as a missing image.
                                String status = "video[id::" + mediaIdXML + "]with fileId=" + fileIdXML + " not found in array";
                                String message = status + " [Code::" + ErrorCode.FileNotFound + "]";
                                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);

                                RecyclerView rvLocal = recyclerViewMap.get(idRecyclerView);
                                int sizeLocal = getSizeForRecycler(idRecyclerView);
                                int safeSize = (sizeLocal > 0) ? sizeLocal : 0;
                                int desiredNext = (safeSize == 0) ? 0 : ((position + 1) % safeSize);

                                int correctedNext = findNextValidIndexLoop(position, idRecyclerView);

                                if (rvLocal != null) {
                                    final int toPos = desiredNext;
                                    holder.itemView.post(() -> {
                                        RecyclerView.Adapter<?> adapterRef = rvLocal.getAdapter();
                                        int count = (adapterRef != null) ? adapterRef.getItemCount() : 0;
                                        if (count > 0) {
                                            int targetPos = (correctedNext == position) ? toPos : correctedNext;
                                            rvLocal.scrollToPosition(targetPos);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    case "embedded":
                        // Embedded content is built by bindIframeEmbedded into the holder's layout
                        // with MATCH_PARENT parameters.
                        bindIframeEmbedded(mediaIdXML, nodeMedia, holder.layout, paramsEmbedded);
                        break;
                    case "datasetview":
                        // Scale values are recomputed before the file is read, because dataSetView
                        // passes their density string to the WebView.
                        webViewScaleValues = functionLibrary.setWebScaleValues(activity, parseWidth, parseHeight);
                        String jsonDataSet = "";
                        if (fileDataSet != null) {
                            // Reads the whole dataSet.json into memory as UTF-8. On IOException
                            // the error goes both to the local log and to the listener, and
                            // jsonDataSet stays empty.
                            try {
                                String filePath = fileDataSet.getPath();
                                try (FileInputStream fis = new FileInputStream(filePath)) {
                                    byte[] buffer = new byte[fis.available()];
                                    fis.read(buffer);
                                    jsonDataSet = new String(buffer, StandardCharsets.UTF_8);
                                }
                            } catch (IOException e) {
                                String status = functionLibrary.buildErrorMessage(
                                        PlayListMultipleAdapter.class,
                                        "Can not read file dataSet.json [Code : " + ErrorCode.IOExceptionMapping + "]",
                                        null);
                                LogUtils.INSTANCE.setLogData(context, status);

                                String status1 = "datasetview[id::"+ mediaIdXML +"] Can not read file dataSet.json";
                                String message = status1 + " [Code::" + ErrorCode.IOExceptionMapping + "]";
                                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                            }
                        } else {
                            // A null file object is written to the local log with FolderNotFound
                            // and to the listener with FileNotFound.
                            String status = functionLibrary.buildErrorMessage(
                                    PlayListMultipleAdapter.class,
                                    "Not Found file dataSet.json [Code : " + ErrorCode.FolderNotFound + "]",
                                    null);
                            LogUtils.INSTANCE.setLogData(context, status);

                            String status1 = "datasetview[id::"+ mediaIdXML +"] Not Found file dataSet.json";
                            String message = status1 + " [Code::" + ErrorCode.FileNotFound + "]";
                            errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                        }

                        // An empty dataset string makes dataSetView return immediately, so either
                        // error above leaves the item blank.
                        dataSetView(context, nodeMedia, holder.layout, jsonDataSet, jsonString);
                        break;
                    case "ticker":
                        String tempId = "";
                        String effectRSS = "";
                        int speedRSS = 0;
                        int numberItem = 0;
                        NodeList rssNodeList = nodeMedia.getChildNodes();
                        // Reads effect, speed, templateId and numItems from option or options
                        // children. Speed and item count go through parseInt.
                        for (int i = 0; i < rssNodeList.getLength(); i++) {
                            Node node = rssNodeList.item(i);
                            NodeList nodeChild = node.getChildNodes();
                            switch (node.getNodeName()) {
                                case "option":
                                case "options":
                                    for (int j = 0; j < nodeChild.getLength(); j++) {
                                        Node childTagRSS = nodeChild.item(j);
                                        switch (childTagRSS.getNodeName()) {
                                            case "effect":
                                                effectRSS = childTagRSS.getTextContent();
                                                break;
                                            case "speed":
                                                speedRSS = functionLibrary.parseInt(childTagRSS.getTextContent());
                                                break;
                                            case "templateId":
                                                tempId = childTagRSS.getTextContent();
                                                break;
                                            case "numItems":
                                                numberItem = functionLibrary.parseInt(childTagRSS.getTextContent());
                                                break;
                                        }
                                    }
                                    break;
                            }
                        }
                        // The feed file is named after the node's id. Example: id "17" reads
                        // "/<defaultFolderName>/17.json". Without an id nothing is built.
                        if (!mediaIdXML.isEmpty()) {
                            String fileRSS = defaultFolderName + "/" + mediaIdXML + ".json";
                            File fileRss = functionLibrary.realPath("/" + fileRSS);
                            String jsonStringRss = functionLibrary.jsonParser(fileRss.getPath());
                            RssEntity rrsEntity = null;
                            // An empty feed file logs ObjectIsNull. The ticker layout is still
                            // built, with a null entity.
                            if (!jsonStringRss.isEmpty()) {
                                rrsEntity = functionLibrary.rssEntity(jsonStringRss, numberItem);
                            } else {
                                String status1 = "ticker[id::"+ mediaIdXML +"] RSS entity not formed";
                                String message = status1 + " [Code::" + ErrorCode.ObjectIsNull + "]";
                                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                            }
                            LogUtils.d("rrsEntity = " + new Gson().toJson(rrsEntity));
                            LogUtils.d("rrsEntity defaultFolderName = " + defaultFolderName);
                            LogUtils.d("rrsEntity fileRss = " + fileRss.getPath());
                            LogUtils.d("rrsEntity templateIdRss = " + tempId);
                            LogUtils.d("rrsEntity effectRss = " + effectRSS);
                            LogUtils.d("rrsEntity speedRss = " + speedRSS);
                            LogUtils.d("rrsEntity mediaIdXML = " + mediaIdXML);
                            LogUtils.d("rrsEntity height = " + heightInt);
                            LogUtils.d("rrsEntity numItems = " + numberItem);
                            // The ticker gets the item's pixel size, the campaign flag and the
                            // numeric media id along with the effect, template and speed.
                            ConfigRssAdapter configRssAdapter = new ConfigRssAdapter(defaultFolderName, paramsLinearLayoutRss, effectRSS, tempId, speedRSS, functionLibrary.parseInt(mediaIdXML), widthInt, heightInt, isCampaign);
                            LinearLayout linearLayout = LayoutUtils.layoutAdapterRss(context, rrsEntity, configRssAdapter);
                            holder.layout.addView(linearLayout);
                        }
                        break;
                    case "text":
                        webViewScaleValues = functionLibrary.setWebScaleValues(activity, parseWidth, parseHeight);
                        if (innerRv != null) innerRv.setScrollingEnabled(false);
                        // Reads the HTML from raw and the background colour, scroll effect and
                        // speed from options. Only the plural "options" element is read in this
                        // branch, unlike the others.
                        NodeList nodeList = nodeMedia.getChildNodes();
                        String backgroundColor = "";
                        String scrollDirection = "";
                        String htmlTxt = null;
                        String speedText = "";
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            Node node = nodeList.item(i);
                            switch (node.getNodeName()) {
                                case "raw":
                                    NodeList nodeListA = node.getChildNodes();
                                    for (int j = 0; j < nodeListA.getLength(); j++) {
                                        Node nodeV = nodeListA.item(j);
                                        // htmlTxt is the text content of raw's text child, as in
                                        // the clock branch.
                                        if (nodeV.getNodeName().equals("text")) {
                                            htmlTxt = nodeV.getTextContent();
                                        }
                                    }
                                    break;
                                case "options":
                                    NodeList nodeVal = node.getChildNodes();
                                    for (int j = 0; j < nodeVal.getLength(); j++) {
                                        Node nodeOp = nodeVal.item(j);
                                        switch (nodeOp.getNodeName()) {
                                            case "backgroundColor":
                                                backgroundColor = nodeOp.getTextContent();
                                                break;
                                            case "effect":
                                                scrollDirection = nodeOp.getTextContent();
                                                break;
                                            case "speed":
                                                speedText = nodeOp.getTextContent();
                                                break;
                                        }
                                    }
                                    break;
                            }
                        }

                            // A container sized to the item holds whatever this text item renders.
                            // The background colour is applied to it once rendering is done.
                            RelativeLayout relativeLayout = new RelativeLayout(context);
                            relativeLayout.setLayoutParams(paramsRelativeLayout);

                            TextView textView = new TextView(context);
                            TextView textViewScale = new TextView(context);

                            if (htmlTxt != null) {
                                // The font size comes from the HTML and is scaled by
                                // calPercentWidth. It is applied to both TextViews along with the
                                // parsed Spanned text.
                                float textFontSize = functionLibrary.responsiveFormula(
                                        (int) Math.round(HtmlUtils.parseFloatHtml(htmlTxt)), calPercentWidth);
                                Spanned  spanned = Html.fromHtml(htmlTxt, Html.FROM_HTML_MODE_LEGACY);

                                textViewScale.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
                                textViewScale.setText(spanned);
                                textView.setText(spanned);
                                // "none" checks for clock and date tokens; the four marquee
                                // effects pass a direction to webViewTextAdapter. Any other
                                // non-empty value adds no content, though the background is still
                                // applied.
                                if (scrollDirection != null && !scrollDirection.isEmpty()) {
                                    switch (scrollDirection) {
                                        case "none":
                                            // Removes every newline so the token comparison
                                            // ignores paragraph breaks. Example: "<p>[Clock]</p>"
                                            // parses to text ending in newlines, and stripping
                                            // them leaves exactly "[Clock]".
                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
                                            while (spannableStringBuilder.toString().contains("\n")) {
                                                int indexOfLineBreak = spannableStringBuilder.toString().indexOf("\n");
                                                spannableStringBuilder.replace(indexOfLineBreak, indexOfLineBreak + 1, "");
                                            }

                                            // Either spelling of the time token becomes a live
                                            // clock. setFormat24Hour only applies when the device
                                            // uses 24-hour time; otherwise TextClock keeps its
                                            // 12-hour format.
                                            if (spannableStringBuilder.toString().equals("[Clock]") || spannableStringBuilder.toString().equals("[Clock|HH:mm]")) {
                                                /** HH:mm FORMAT HOUR **/
                                                TextClock textClock = new TextClock(context);
                                                textClock.setFormat24Hour("HH:mm");
                                                try {
                                                    textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(
                                                            (int) Math.round(HtmlUtils.parseFloatHtml(htmlTxt)), calPercentWidth));
                                                } catch (NumberFormatException e) {
                                                    textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(48, calPercentWidth));
                                                }
                                                textClock.setTextColor(functionLibrary.colorHslOrHexDefaultBlack(htmlTxt));
                                                textClock.setLayoutParams(params_match_parent);
                                                textClock.setGravity(Gravity.CENTER);

                                                // Copies the clock's current text into a builder so
                                                // style spans can cover it before it is set back.
                                                CharSequence cs = textClock.getText();
                                                SpannableStringBuilder spanOuter = new SpannableStringBuilder(cs);
                                                // Each style entry holds a two-letter code at
                                                // indexes 0 to 1 and text from index 3; index 2 is
                                                // skipped. A span is added only when that text
                                                // equals the whole parsed string, and entries
                                                // shorter than 3 are ignored.
                                                List<String> fontsStyle = HtmlUtils.fontStyleHtml(htmlTxt);
                                                if (!fontsStyle.isEmpty()) {
                                                    for (String fontStyleList : fontsStyle) {
                                                        if (fontStyleList.length() >= 3) {
                                                            String fontType = fontStyleList.substring(0, 2);
                                                            String fontTypeText = fontStyleList.substring(3);
                                                            if (fontTypeText.equals(spanned.toString())) {
                                                                switch (fontType) {
                                                                    case "Un":
                                                                        spanOuter.setSpan(new UnderlineSpan(), 0, spanOuter.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spanOuter.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spanOuter.length(), 0);
                                                                        break;
                                                                    case "St":
                                                                        spanOuter.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanOuter.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The font family is applied to the styled text
                                                // before it is set on the clock.
                                                functionLibrary.setFontFamily(htmlTxt, spanOuter, textClock);
                                                textClock.setText(spanOuter);
                                                relativeLayout.addView(textClock);
                                            } else if (spannableStringBuilder.toString().equals("[Date]") || spannableStringBuilder.toString().equals("[Clock|DD/MM/YYYY]")) {
                                                /** DD/MM/YYYY FORMAT DATE **/
                                                TextClock textClock = new TextClock(context);
                                                textClock.setFormat24Hour("dd/MM/yyyy");
                                                textClock.setFormat12Hour("dd/MM/yyyy");
                                                try {
                                                    textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(
                                                            (int) Math.round(HtmlUtils.parseFloatHtml(htmlTxt)), calPercentWidth));
                                                } catch (NumberFormatException e) {
                                                    textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(48, calPercentWidth));
                                                }
                                                textClock.setTextColor(functionLibrary.colorHslOrHexDefaultBlack(htmlTxt));
                                                textClock.setLayoutParams(params_match_parent);
                                                textClock.setGravity(Gravity.CENTER);

                                                CharSequence cs = textClock.getText();
                                                SpannableStringBuilder spanOuter = new SpannableStringBuilder(cs);

                                                List<String> fontsStyle = HtmlUtils.fontStyleHtml(htmlTxt);
                                                if (!fontsStyle.isEmpty()) {
                                                    for (String fontStyleList : fontsStyle) {
                                                        if (fontStyleList.length() >= 3) {
                                                            String fontType = fontStyleList.substring(0, 2);
                                                            String fontTypeText = fontStyleList.substring(3);
                                                            if (fontTypeText.equals(spanned.toString())) {
                                                                switch (fontType) {
                                                                    case "Un":
                                                                        spanOuter.setSpan(new UnderlineSpan(), 0, spanOuter.length(), 0);
                                                                        break;
                                                                    case "It":
                                                                        spanOuter.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spanOuter.length(), 0);
                                                                        break;
                                                                    case "St":
                                                                        spanOuter.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanOuter.length(), 0);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                functionLibrary.setFontFamily(htmlTxt, spanOuter, textClock);
                                                textClock.setText(spanOuter);
                                                relativeLayout.addView(textClock);
                                            } else if (spannableStringBuilder.toString().equals("[Clock|HH:mm][Clock|DD/MM/YYYY]")) {
                                                String br = "";
                                                try {
                                                    // Cuts from the last "<br" to the last "/>". If "/>"
                                                    // comes first, substring throws; the catch leaves br
                                                    // empty and the HTML unchanged.
                                                    int startIndex = htmlTxt.lastIndexOf("<br");
                                                    if (startIndex >= 0) {
                                                        br = htmlTxt.substring(startIndex, htmlTxt.lastIndexOf("/>") + 2);
                                                    } else br = "";
                                                } catch (IllegalArgumentException | IndexOutOfBoundsException ignored) {
                                                }

                                                if (!br.isEmpty()) {
                                                    htmlTxt = htmlTxt.replace(br, "</p><p>");
                                                }

                                                List<SpannedParagraphText> list = HtmlUtils.processElementsParagraph(htmlTxt);
                                                // Only splits into more than one paragraph render
                                                // anything. A single paragraph leaves the container
                                                // empty.
                                                if (list.size() > 1) {
                                                    for (SpannedParagraphText spannedParagraphText : list) {
                                                        Spanned cs = spannedParagraphText.getSpanned();
                                                        SpannableStringBuilder spannableString = new SpannableStringBuilder(cs);
                                                        while (spannableString.toString().contains("\n")) {
                                                            int index = spannableString.toString().indexOf("\n");
                                                            spannableString.replace(index, index + 1, "");
                                                        }
                                                        // The match is made per paragraph after its newlines
                                                        // are removed, so the order of the two tokens
                                                        // decides which clock comes first.
                                                        if (spannableString.toString().equals("[Clock|HH:mm]")) {
                                                            /** HH:mm FORMAT HOUR **/
                                                            TextClock textClock = new TextClock(context);

                                                            try {
                                                                textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(
                                                                        (int) Math.round(spannedParagraphText.getFontSize()), calPercentWidth));
                                                            } catch (NumberFormatException e) {
                                                                textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(48, calPercentWidth));
                                                            }

                                                            textClock.setTextColor(functionLibrary.colorHslOrHexDefaultBlack(htmlTxt));
                                                            textClock.setLayoutParams(params_match_parent);
                                                            textClock.setGravity(Gravity.CENTER);

                                                            // Both clocks fill the same container and are
                                                            // centred. A trailing newline on the first and a
                                                            // leading newline on the second push them onto the
                                                            // top and bottom lines, so they stack instead of
                                                            // overlapping.
                                                            if (list.indexOf(spannedParagraphText) == 0)
                                                                textClock.setFormat24Hour("HH:mm\n");
                                                            else if (list.indexOf(spannedParagraphText) == 1)
                                                                textClock.setFormat24Hour("\nHH:mm");

                                                            CharSequence text = textClock.getText();
                                                            SpannableStringBuilder spannableStringBuilded = new SpannableStringBuilder(text);
                                                            List<String> fontsStyleList = HtmlUtils.fontStyleHtml(htmlTxt);
                                                            if (!fontsStyleList.isEmpty()) {
                                                                for (String fontStyleList : fontsStyleList) {
                                                                    if (fontStyleList.length() >= 3) {
                                                                        String fontType = fontStyleList.substring(0, 2);
                                                                        String fontTypeText = fontStyleList.substring(3);

                                                                        // Styles are still matched against the whole
                                                                        // original string, not against this paragraph.
                                                                        if (fontTypeText.equals(spanned.toString())) {
                                                                            switch (fontType) {
                                                                                case "Un":
                                                                                    spannableStringBuilded.setSpan(new UnderlineSpan(), 0, spannableStringBuilded.length(), 0);
                                                                                    break;
                                                                                case "It":
                                                                                    spannableStringBuilded.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spannableStringBuilded.length(), 0);
                                                                                    break;
                                                                                case "St":
                                                                                    spannableStringBuilded.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spannableStringBuilded.length(), 0);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            functionLibrary.setFontFamily(htmlTxt, spannableStringBuilded, textClock);
                                                            textClock.setText(spannableStringBuilded);
                                                            relativeLayout.addView(textClock);
                                                        } else if (spannableString.toString().equals("[Clock|DD/MM/YYYY]")) {
                                                            /** DD/MM/YYYY FORMAT DATE **/
                                                            TextClock textClock = new TextClock(context);
                                                            try {
                                                                textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(
                                                                        (int) Math.round(spannedParagraphText.getFontSize()), calPercentWidth));
                                                            } catch (NumberFormatException e) {
                                                                textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, functionLibrary.responsiveFormula(48, calPercentWidth));
                                                            }
                                                            textClock.setTextColor(functionLibrary.colorHslOrHexDefaultBlack(htmlTxt));
                                                            textClock.setLayoutParams(params_match_parent);
                                                            textClock.setGravity(Gravity.CENTER);
                                                            // The date clock gets the same newline offset by
                                                            // paragraph position as the time clock.
                                                            if (list.indexOf(spannedParagraphText) == 0)
                                                                textClock.setFormat24Hour("dd/MM/yyyy\n");
                                                            else if (list.indexOf(spannedParagraphText) == 1)
                                                                textClock.setFormat24Hour("\ndd/MM/yyyy");
                                                            textClock.setFormat12Hour(textClock.getFormat24Hour());

                                                            CharSequence text = textClock.getText();
                                                            SpannableStringBuilder spannableStringBuilded = new SpannableStringBuilder(text);
                                                            List<String> fontsStyleList = HtmlUtils.fontStyleHtml(htmlTxt);
                                                            if (!fontsStyleList.isEmpty()) {
                                                                for (String fontStyleList : fontsStyleList) {
                                                                    if (fontStyleList.length() >= 3) {
                                                                        String fontType = fontStyleList.substring(0, 2);
                                                                        String fontTypeText = fontStyleList.substring(3);

                                                                        if (fontTypeText.equals(spanned.toString())) {
                                                                            switch (fontType) {
                                                                                case "Un":
                                                                                    spannableStringBuilded.setSpan(new UnderlineSpan(), 0, spannableStringBuilded.length(), 0);
                                                                                    break;
                                                                                case "It":
                                                                                    spannableStringBuilded.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, spannableStringBuilded.length(), 0);
                                                                                    break;
                                                                                case "St":
                                                                                    spannableStringBuilded.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spannableStringBuilded.length(), 0);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            functionLibrary.setFontFamily(htmlTxt, spannableStringBuilded, textClock);
                                                            textClock.setText(spannableStringBuilded);
                                                            relativeLayout.addView(textClock);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Plain text under effect "none" is rendered by
                                                // webViewTextAdapter with no scrolling.
                                                relativeLayout.addView(functionLibrary.webViewTextAdapter(htmlTxt, speedText, "none", webViewScaleValues, widthInt, heightInt));
                                            }
                                            break;
                                        case "marqueeLeft":
                                            relativeLayout.addView(functionLibrary.webViewTextAdapter(htmlTxt, speedText, "left", webViewScaleValues, widthInt, heightInt));
                                            break;
                                        case "marqueeRight":
                                            relativeLayout.addView(functionLibrary.webViewTextAdapter(htmlTxt, speedText, "right", webViewScaleValues, widthInt, heightInt));
                                            break;
                                        case "marqueeUp":
                                            relativeLayout.addView(functionLibrary.webViewTextAdapter(htmlTxt, speedText, "up", webViewScaleValues, widthInt, heightInt));
                                            break;
                                        case "marqueeDown":
                                            relativeLayout.addView(functionLibrary.webViewTextAdapter(htmlTxt, speedText, "down", webViewScaleValues, widthInt, heightInt));
                                            break;
                                    }
                                } else {
                                    // An empty effect is treated the same as "none" without the
                                    // token checks, so "[Clock]" text with no effect shows as
                                    // literal text.
                                    relativeLayout.addView(functionLibrary.webViewTextAdapter(htmlTxt, speedText, "none", webViewScaleValues, widthInt, heightInt));
                                }

                                // The colour falls back to transparent when backgroundColor is
                                // empty or unreadable. The container is added only when htmlTxt
                                // was found.
                                relativeLayout.setBackgroundColor(functionLibrary.colorParseDefaultTransparent(backgroundColor));
                                holder.layout.addView(relativeLayout);
                            } else {
                                // Like the clock branch, this runs once, when no raw text was
                                // found.
                                String status = "text[id::"+ mediaIdXML +"] HTML text is null ";
                                String message = status + " [Code::" + ErrorCode.TextContentError + "]";
                                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
                            }
                        break;
                }

            } catch (JSONException e) {
                // Only JSON parse failures reach here, mainly from the mapping string; dataSetView
                // catches its own.
                String status = " Mapping.json Error -> Parsing Failed";
                String message = status + " [Code::" + ErrorCode.JSONException + "]";
                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
            }
        }
    }

    public final int getSizeForRecycler(int idRecycler) {
        // sizeMap wins when it has an entry for the id. Otherwise the count is the full node list.
        // A null map is allowed.
        Integer s = (sizeMap != null) ? sizeMap.get(idRecycler) : null;
        return (s != null) ? s : getItemCount();
    }

    public final int findIndexById(int idRecycler) {
        // Linear search by id. The first DurationWithId whose id matches wins, and -1 means this
        // RecyclerView has no durations.
        if (durationWithIds == null) return -1;
        for (int i = 0; i < durationWithIds.size(); i++) {
            DurationWithId dw = durationWithIds.get(i);
            if (dw != null && dw.getId() == idRecycler) return i;
        }
        return -1;
    }

    // Mulai dari 'start' (+1), cari index valid pertama (wrap-around).
    public final int findNextValidIndexLoop(int start, int idRecycler) {
        // Checks start+1 onward with wrap-around and tests start itself last. Example: size 4,
        // start 3 checks 0, 1, 2, 3. A returned start therefore means either that only start is
        // valid or that nothing is. Size 0 or less returns 0.
        int size = getSizeForRecycler(idRecycler);
        if (size <= 0) return 0;
        int i = (start + 1) % size;
        for (int k = 0; k < size; k++) {
            if (isIndexValid(i, idRecycler)) return i;
            i = (i + 1) % size;
        }
        return start; // fallback ke posisi awal
    }

    // Validator: true kalau index valid (selain video/gambar selalu valid; video dan gambar dicek lewat mapping)
    public final boolean isIndexValid(int index, int idRecycler) {
        try {
            // Out-of-range positions, null nodes and nodes without a type are invalid. Any
            // exception while checking also counts as invalid.
            if (index < 0 || index >= nodePlayLists.size()) return false;
            Node node = nodePlayLists.get(index);
            if (node == null) return false;

            String type = attrOf(node, "type");
            if (type == null) return false;

            if (!"video".equalsIgnoreCase(type) && !"image".equalsIgnoreCase(type)) {
                return true;
            }

            if ("image".equalsIgnoreCase(type)) {
                return cekImageValid(node);
            }

            if ("video".equalsIgnoreCase(type)) {
                return cekVideoValid(node);
            }
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static String attrOf(@Nullable Node n, String name) {
        // Returns null for a null node, a node without attributes, or a missing attribute, so
        // callers can test the result instead of catching a NullPointerException.
        if (n == null || n.getAttributes() == null) return null;
        Node a = n.getAttributes().getNamedItem(name);
        return (a != null) ? a.getNodeValue() : null;
    }

    public final boolean cekVideoValid(Node videoNode) {
        try {
            String fileIdXML = attrOf(videoNode, "fileId");
            // A video with no fileId, or an empty one, can never be matched, so it is invalid.
            if (fileIdXML == null || fileIdXML.isEmpty()) return false;

            // Re-parses the mapping on every check; the slide loop may call this for many
            // positions in one step.
            JSONArray jsonArray = new JSONArray(jsonString);
            String base = isCampaign
                    ? File.separator + "/Tornerex/Campaign/library"
                    : File.separator + defaultFolderName + "/library/";

            boolean online = tornerexSignPreferences.isOnline();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item == null) continue;

                JSONObject view = FunctionLibrary.viewOf(item);
                if (view == null) continue;

                String mediaIdStr = view.optString("mediaid", null);
                // The MIN_VALUE default keeps an entry without mediaid from equalling any parsed
                // fileId.
                int mediaIdInt = view.optInt("mediaid", Integer.MIN_VALUE);

                boolean match = false;
                if (fileIdXML.equals(mediaIdStr)) {
                    match = true;
                } else if (functionLibrary.isDigits(fileIdXML)) {
                    try {
                        // Long digit strings that overflow int are caught here, so they only fail
                        // the match instead of ending the check.
                        match = (mediaIdInt == Integer.parseInt(fileIdXML));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (!match) continue;

                String uriFile = functionLibrary.fileNameMediaNew(view, base, online);
                // A match with an unresolved path moves on to later entries, so a duplicate
                // mediaid further down can still make the video valid.
                if (uriFile == null || uriFile.isEmpty()) continue;

                // Video dianggap valid selama path/URL terbentuk, meski file lokal belum ada
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean cekImageValid(Node imgNode) {
        try {
            String fileIdXML = attrOf(imgNode, "fileId");
            // Same fileId requirement and matching as cekVideoValid, but the first matching entry
            // decides the result.
            if (fileIdXML == null || fileIdXML.isEmpty()) return false;

            JSONArray jsonArray = new JSONArray(jsonString);
            String base = isCampaign
                    ? File.separator + "/Tornerex/Campaign/library"
                    : File.separator + defaultFolderName + "/library/";

            boolean online = tornerexSignPreferences.isOnline();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item == null) continue;

                JSONObject view = FunctionLibrary.viewOf(item);
                if (view == null) continue;

                String mediaIdStr = view.optString("mediaid", null);
                int mediaIdInt    = view.optInt("mediaid", Integer.MIN_VALUE);

                boolean match = false;
                if (fileIdXML.equals(mediaIdStr)) {
                    match = true;
                } else if (functionLibrary.isDigits(fileIdXML)) {
                    try { match = (mediaIdInt == Integer.parseInt(fileIdXML)); }
                    catch (NumberFormatException ignored) {}
                }
                if (!match) continue;

                String uriFile = functionLibrary.fileNameMediaNew(view, base, online);
                // An empty path makes the image invalid immediately. A null path would throw and
                // be caught as invalid.
                if (uriFile.isEmpty()) return false;

                // URL eksternal dianggap valid
                if (uriFile.startsWith("http://") || uriFile.startsWith("https://")) return true;

                // Local images must exist as regular files, so a directory at that path counts as
                // missing.
                File f = new File(uriFile);
                return f.exists() && f.isFile();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isVideoPosition(int pos) {
        try {
            // True only for an in-range, non-null node whose type is "video", ignoring case; any
            // exception gives false.
            if (pos < 0 || pos >= nodePlayLists.size()) return false;
            Node n = nodePlayLists.get(pos);
            if (n == null) return false;
            String type = attrOf(n, "type");
            return "video".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type);
        } catch (Exception ignored) {
            return false;
        }
    }

    // mulai countdown untuk item di posisi 'pos'
    public final void scheduleNextSlide(@NonNull final RecyclerView rv, final int pos, final long waitMs, final boolean pauseOnExistingVideo) {
        // Cancels the pending step for this RecyclerView first, so repeated calls replace the loop
        // rather than running two side by side.
        stopCountDown(rv);

        // rv.getId() must equal the key used in recyclerViewMap and durationWithIds, or every
        // guard below stops the loop.
        final int rvId = rv.getId();

        // Shows position pos when it runs, then schedules the next position after pos's duration.
        // Example: durations [5000, 3000, 8000] attached at 0 show 0 at once, 1 after 5 s, 2 after
        // 3 more s, then 0 after 8 s.
        final Runnable task = new Runnable() {
            @Override public void run() {
                NonScrollableRecyclerView innerRv = recyclerViewMap.get(rvId);
                if (innerRv == null) return;
                // The checks are repeated at run time because the maps and lists may change
                // between scheduling and running; any failure ends the loop without rescheduling.
                if (durationWithIds == null || durationWithIds.isEmpty()) return;

                int id = innerRv.getId();
                int idx = findIndexById(id);
                if (idx == -1) return;

                int size = getSizeForRecycler(id);
                if (size <= 0) return;

                List<Integer> durationList = durationWithIds.get(idx).getDurationList();
                // A duration list whose length differs from the item count stops the loop, since
                // durations are read by position.
                if (durationList == null || durationList.size() != size) return;
                if (durationWithIds.get(idx).getId() != id) return;

                int cur = (pos >= 0 && pos < size) ? pos : 0;

                // The wait is this item's own duration. It delays the next step, so each item
                // stays on screen for its own time.
                int wait = durationList.get(cur);

                // simpan state
                if (curPosMap != null) curPosMap.put(id, cur);

                isVideoPosition(cur);

                // Halts any running scroll first so the jump lands exactly on cur.
                rv.stopScroll();
                rv.scrollToPosition(cur);

                int lastIndex = size - 1;
                // At the last item, the next position wraps to 0 and the wrap flag is passed
                // along.
                boolean wasAtEnd = (cur >= lastIndex);

                int nextPos = wasAtEnd ? 0 : (cur + 1);
                // re-arm loop berikutnya
                scheduleNextSlide(rv, nextPos, wait, wasAtEnd);
            }
        };

        // Stored before the guards, so stopCountDown can remove it even when the guards below
        // return without posting it.
        slideRunners.put(rvId, task);

        final NonScrollableRecyclerView innerRv = recyclerViewMap.get(rvId);
        if (innerRv == null) return;
        if (durationWithIds == null || durationWithIds.isEmpty()) return;

        int id = innerRv.getId();
        int idx = findIndexById(id);
        if (idx == -1) return;

        int size = getSizeForRecycler(id);
        if (size <= 0) return;

        List<Integer> durationList = durationWithIds.get(idx).getDurationList();
        if (durationList == null || durationList.size() != size) return;
        if (durationWithIds.get(idx).getId() != id) return;

        // Out-of-range positions restart at 0.
        final int target = (pos >= 0 && pos < size) ? pos : 0;
        // An invalid target is replaced by the next valid position with the same wait. If none
        // other is valid, the task is posted for the target anyway, so the loop keeps running and
        // checks again later.
        if (!isIndexValid(target, id)) {
            int corrected = findNextValidIndexLoop(target, id);

            if (corrected == target) {
                long delay = Math.max(0, waitMs);
                mainHandler.postDelayed(task, delay);
                return;
            }

            scheduleNextSlide(rv, corrected, waitMs, pauseOnExistingVideo);
            return;
        }

        // Negative waits are clamped to 0, so the Handler never gets a negative delay.
        long delay = Math.max(0, waitMs);
        mainHandler.postDelayed(task, delay);
    }

    // Batalkan CD untuk satu RecyclerView
    public void stopCountDown(@NonNull RecyclerView rv) {
        // Removing from the map and cancelling on the Handler both use the RecyclerView's view id,
        // the same key scheduleNextSlide stored under.
        Runnable r = slideRunners.remove(rv.getId());
        if (r != null) mainHandler.removeCallbacks(r);
    }

    // Batalkan semua
    public void stopCountDown() {
        // Cancels every pending step this adapter posted, for all RecyclerView ids, then empties
        // the map.
        for (Map.Entry<Integer, Runnable> e : slideRunners.entrySet()) {
            mainHandler.removeCallbacks(e.getValue());
        }
        slideRunners.clear();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Needs both a registered RecyclerView and a duration list for idRecyclerView; otherwise
        // no loop starts.
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerViewMap == null) return;
        if (durationWithIds == null || durationWithIds.isEmpty()) return;

        final int id = idRecyclerView;
        RecyclerView rv = recyclerViewMap.get(id);
        if (rv == null) return;

        int idx = findIndexById(id);
        if (idx == -1) return;

        List<Integer> durations = durationWithIds.get(idx).getDurationList();
        if (durations == null || durations.isEmpty()) return;

        int lastIdx = durations.size() - 1;

        int instantPos = 0;

        // Resumes from the saved position, clamped into the duration list. Example: saved 7 with 5
        // durations resumes at 4, and saved -1 resumes at 0.
        if (curPosMap != null && curPosMap.containsKey(id)) {
            int saved = curPosMap.get(id);
            instantPos = (saved < 0) ? 0 : saved;
            if (instantPos > lastIdx) instantPos = lastIdx;
            recyclerView.scrollToPosition(instantPos);
        } else {
            recyclerView.scrollToPosition(0);
        }

        // Jadwalkan loop berikutnya
        scheduleNextSlide(recyclerView, instantPos, 0, false);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cancelling before super stops the loop from scrolling a RecyclerView that no longer
        // shows this adapter.
        stopCountDown(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The layout field is the RelativeLayout container every branch adds its views to and every
     * bind clears.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;

        public Holder(View view) {
            super(view);
            this.layout = view.findViewById(R.id.play_list_adapter);
        }
    }

    /**
     * Keeps the caller's lists and maps as given, so positions, sizes and RecyclerViews written
     * elsewhere into curPosMap, sizeMap and recyclerViewMap are seen here. A preferences object
     * and a FunctionLibrary are created per adapter.
     */
    public PlayListMultipleAdapter(Activity activity, Context context, List<Node> nodePlayLists,
                                   String jsonObjectString, String width, String height,
                                   String defaultFolderName,
                                   List<DurationWithId> durationWithIds,
                                   int idRecyclerView,
                                   float calPercentWidth, float calPercentHeight,
                                   Map<Integer, ProofOfPlayWithId> proofOfPlayWithIdList,
                                   ProofOfPlayRepository proofOfPlayRepository,
                                   Map<Integer, Integer> curPosMap,
                                   Map<Integer, Integer> sizeMap,
                                   Lifecycle lifecycle,
                                   Map<Integer, NonScrollableRecyclerView> recyclerViewMap,
                                   boolean isUsbMode,
                                   boolean isCampaign,
                                   ErrorLogActionListener errorLogActionListener) {

        this.context = context;
        this.activity = activity;
        this.nodePlayLists = nodePlayLists;
        this.jsonString = jsonObjectString;
        this.valueWidth = width;
        this.valueHeight = height;
        this.defaultFolderName = defaultFolderName;
        this.durationWithIds = durationWithIds;
        this.idRecyclerView = idRecyclerView;
        this.calPercentWidth = calPercentWidth;
        this.calPercentHeight = calPercentHeight;
        this.proofOfPlayWithIdList = proofOfPlayWithIdList;
        this.proofOfPlayRepository = proofOfPlayRepository;
        this.curPosMap = curPosMap;
        this.sizeMap = sizeMap;
        this.recyclerViewMap = recyclerViewMap;
        this.lifecycle = lifecycle;
        this.isUsbMode = isUsbMode;
        this.isCampaign = isCampaign;
        this.tornerexSignPreferences = new TornerexSignPreferences();
        this.functionLibrary = new FunctionLibrary(context);
        this.errorLogActionListener = errorLogActionListener;
    }

    @Override
    public int getItemCount() {
        // The count is always the full node list, even when sizeMap gives the slide loop a
        // different size for this id.
        return nodePlayLists.size();
    }

    public final void proofOfPlayInitEntity(String type, int scheduleId, int layoutId, int mediaId, String tag, int idRecyclerView, String startTime) {
        // The display id comes from preferences on each call, so a change there shows up in the
        // next record.
        TornerexSignPreferences sharedPreferences = new TornerexSignPreferences();
        int displayId = sharedPreferences.getDisplayId();
        // Fills the entity of the entry whose key equals idRecyclerView in place. Putting the same
        // value back under its existing key changes nothing structurally, so the iteration stays
        // valid.
        for (Map.Entry<Integer, ProofOfPlayWithId> entry : proofOfPlayWithIdList.entrySet()) {
            if (idRecyclerView == entry.getKey()) {
                entry.getValue().getProofOfPlayEntity().setDisplayId(displayId);
                entry.getValue().getProofOfPlayEntity().setType(type);
                entry.getValue().getProofOfPlayEntity().setScheduleId(scheduleId);
                entry.getValue().getProofOfPlayEntity().setLayoutId(layoutId);
                entry.getValue().getProofOfPlayEntity().setMediaId(mediaId);
                entry.getValue().getProofOfPlayEntity().setTag(tag);
                entry.getValue().getProofOfPlayEntity().setWidgetId(idRecyclerView);
                entry.getValue().getProofOfPlayEntity().setStart(startTime);
                proofOfPlayWithIdList.put(idRecyclerView, entry.getValue());
            }
        }
    }

    public final void handleProofOfPlay(ProofOfPlayEntity proofOfPlayEntity, int idRecyclerView, int idx) {
        // A record that was never started is skipped. Otherwise its end is set to the current time
        // and it is handed to the repository to insert.
        if (proofOfPlayEntity.getStart().isEmpty()) {
            return;
        }

        proofOfPlayEntity.setEnd(DateUtils.getCurrentTime());
        proofOfPlayWithIdList.put(idRecyclerView, proofOfPlayWithIdList.get(idRecyclerView));
        proofOfPlayRepository.insertExecute(proofOfPlayEntity);
        proofOfPlayWithIdList.put(idRecyclerView, proofOfPlayWithIdList.get(idRecyclerView));
        popData();
    }

    public final void popData() {
        List<ProofOfPlayEntity> proofOfPlayList;
        proofOfPlayList = ProofOfPlayRepository.allDataLimit;
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    public final void bindIframeEmbedded(String mediaIdXML, Node nodeMedia, RelativeLayout linearLayout, RelativeLayout.LayoutParams paramsEmbedded) {
        NodeList nodeList = nodeMedia.getChildNodes();

        // Reads embedHtml, embedScript and embedStyle from option, options or raw children; later
        // elements overwrite earlier ones.
        String rawHtml = "", embedStyle = "", embedScript = "";
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if ("option".equals(node.getNodeName()) || "options".equals(node.getNodeName()) || "raw".equals(node.getNodeName())) {
                NodeList children = node.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                    Node c = children.item(j);
                    if ("embedHtml".equals(c.getNodeName()))   rawHtml = c.getTextContent();
                    if ("embedScript".equals(c.getNodeName())) embedScript = c.getTextContent();
                    if ("embedStyle".equals(c.getNodeName()))  embedStyle = c.getTextContent();
                }
            }
        }

        // Without HTML there is nothing to render, so ObjectIsNull is logged and the holder stays
        // empty.
        if (rawHtml == null || rawHtml.trim().isEmpty()) {
            String status = "embedded[id::" + mediaIdXML + "] HTML Embedded is empty";
            String message = status + " [Code::" + ErrorCode.ObjectIsNull + "]";
            errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
            return;
        }

        final RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(paramsEmbedded);

        final WebView wv = new WebView(context);
        // The WebView is kept in webViewEmbedded and tagged so other code can find the embedded
        // WebView for this item.
        webViewEmbedded = wv;
        wv.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setTag("yt-embedded-webview");

        WebSettings s = wv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadsImagesAutomatically(true);
        s.setAllowFileAccess(true);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Unlike the webpage branch, media may start without a gesture, which embedded players
        // need to autoplay on an unattended screen.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114 Safari/537.36");

        wv.setWebChromeClient(new WebChromeClient());

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After 50 ms, calls window.__tryPlay if the page defines it. The && stops at a
                // missing function, so pages without it run no script and throw nothing.
                view.postDelayed(() -> view.evaluateJavascript("window.__tryPlay && window.__tryPlay()", null), 50);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
                String status = "embedded[id::"+ mediaIdXML +"] WebView Embedded Error";
                String message = status + " [Code::" + ErrorCode.WebViewError + "]";
                errorLogActionListener.onErrorLogged(PlayListMultipleAdapter.class.getSimpleName(), message);
            }

        });

        // Called from the page script when the YouTube player reports an error
        class YtErrorBridge {
            @JavascriptInterface
            public void onYtError(int code) {
                LogUtils.d("YT onError from JS = " + code);
                CookieManager cm = CookieManager.getInstance();
                wv.post(() -> {
                    cm.removeAllCookies(b -> {
                        WebStorage.getInstance().deleteAllData();
                        try {
                            wv.clearCache(true);
                            wv.clearHistory();
                        } catch (Throwable e) {
                            LogUtility.sendToLog(context, "YOUTUBE ERROR :[" + e.getMessage() + "]");
                        }
                        wv.reload();
                    });
                    cm.flush();
                });
            }
        }
        // Pages see the object as AndroidBridge. It has to be added before the HTML is loaded
        // below, because injected objects appear only on the next page load.
        wv.addJavascriptInterface(new YtErrorBridge(), "AndroidBridge");

        container.addView(wv);
        linearLayout.addView(container);

        // Rendered last, once the WebView is configured and attached to the holder's layout.
        new YoutubeIframeEmbedded(rawHtml, wv).renderEmbeddedHtmlNew(rawHtml, embedStyle, embedScript);
    }

    public final void bindEmbedded(Node nodeMedia, RelativeLayout linearLayout, RelativeLayout.LayoutParams paramsEmbedded) {
        NodeList nodeListEmbedded = nodeMedia.getChildNodes();
        String htmlEmbedded = "";
        // Keeps the last embedHtml found under option, options or raw.
        for (int i = 0; i < nodeListEmbedded.getLength(); i++) {
            Node node = nodeListEmbedded.item(i);
            if ("option".equals(node.getNodeName()) ||
                    "options".equals(node.getNodeName()) ||
                    "raw".equals(node.getNodeName())) {
                NodeList nodeValue = node.getChildNodes();
                for (int j = 0; j < nodeValue.getLength(); j++) {
                    Node nodeV = nodeValue.item(j);
                    if ("embedHtml".equals(nodeV.getNodeName())) {
                        htmlEmbedded = nodeV.getTextContent();
                    }
                }
            }
        }

        // The last path segment of the iframe src becomes the video id, with anything from "?" on
        // removed. Example: a src path ending in /embed/abc123XYZ with a query gives "abc123XYZ".
        // Ids shorter than 6 characters are ignored.
        String src = extractIframeSrc(htmlEmbedded);
        if (src != null && !src.isEmpty()) {
            Uri uri = Uri.parse(src);
            String videoId = uri.getLastPathSegment();
            videoId = (videoId != null) ? videoId.replaceAll("\\?.*$", "") : null;
            if (videoId != null && videoId.length() >= 6) {
                LogUtils.d("embedded youtube iframe = " + htmlEmbedded);
                LogUtils.d("embedded youtube id = " + videoId);
                playYoutube(linearLayout, paramsEmbedded, videoId, lifecycle);
            }
        }
    }

    public final void playYoutube(RelativeLayout linearLayout, RelativeLayout.LayoutParams paramsEmbedded, String videoId, Lifecycle lifecycle) {
        // Releases any player already in the container before clearing it, so its resources are
        // not left behind after removeAllViews.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View c = linearLayout.getChildAt(i);
            if (c instanceof YouTubePlayerView) ((YouTubePlayerView) c).release();
        }
        linearLayout.removeAllViews();

        // Pauses, detaches and releases the player from the last call, wherever it is shown, so
        // only one such player exists at a time.
        YouTubePlayerView prev = sActiveYT.get();
        if (prev != null) {
            try { prev.getYouTubePlayerWhenReady(YouTubePlayer::pause); } catch (Throwable ignored) {}
            ViewParent prevParent = prev.getParent();
            if (prevParent instanceof ViewGroup) ((ViewGroup) prevParent).removeView(prev);
            try { prev.release(); } catch (Throwable ignored) {}
            sActiveYT.clear();
        }

        // The player is created with the Activity so it has an activity context.
        YouTubePlayerView youTubePlayerView = new YouTubePlayerView(activity);
        if (paramsEmbedded == null) {
            paramsEmbedded = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        }
        // These rules are added to the params object passed in, so the caller's object is changed
        // too.
        paramsEmbedded.addRule(RelativeLayout.ALIGN_PARENT_START);
        paramsEmbedded.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        youTubePlayerView.setLayoutParams(paramsEmbedded);
        linearLayout.addView(youTubePlayerView);

        // Registering the view with the lifecycle lets it follow the host's lifecycle events.
        lifecycle.addObserver(youTubePlayerView);
        sActiveYT = new WeakReference<>(youTubePlayerView);

        final Runnable tryAutoplay = new Runnable() {
            @Override public void run() {
                // Plays only when the host is resumed and the view is visible and attached to a
                // window; otherwise the attempt is dropped until a later trigger.
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
                if (!youTubePlayerView.isShown() || youTubePlayerView.getWindowToken() == null) return;

                youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
                    // Loads the id at 0 seconds and plays. The listener seeks back to 0 on ENDED,
                    // so the clip repeats until the slide changes.
                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle, videoId, 0f);
                    youTubePlayer.play();

                    youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onStateChange(@NonNull YouTubePlayer yt, @NonNull PlayerConstants.PlayerState state) {
                            if (state == PlayerConstants.PlayerState.ENDED) {
                                yt.seekTo(0f);
                                yt.play();
                            }
                        }
                    });
                });
            }
        };

        // Autoplay is tried once after the first layout, again on every ON_RESUME, and again
        // whenever the view is attached. A detach pauses the player.
        youTubePlayerView.post(tryAutoplay);

        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                youTubePlayerView.post(tryAutoplay);
            }
        });

        youTubePlayerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.post(tryAutoplay);
            }
            @Override public void onViewDetachedFromWindow(View v) {
                try { youTubePlayerView.getYouTubePlayerWhenReady(YouTubePlayer::pause); } catch (Throwable ignored) {}
            }
        });

        // Raised and elevated so the player draws over any sibling in the container.
        youTubePlayerView.bringToFront();
        youTubePlayerView.setElevation(1f);
    }

    public final String extractIframeSrc(String html) {
        if (html == null) return null;
        // The backreference \1 makes the closing quote match the opening one, and the lazy group
        // stops at the first such quote. Example: src='a"b' gives a"b. The first src attribute
        // wins, and null means none.
        Pattern p = Pattern.compile(
                "src\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE | Pattern.DOTALL
        );
        Matcher m = p.matcher(html);
        return m.find() ? m.group(2) : null;
    }

    private void dataSetView(Context context, Node nodeMedia, RelativeLayout layout, String fileDataSetJson, String fileMappingJson) {
        // Reads the options and stylesheet from the node; a table is built only once a stylesheet
        // and a parseable column list are both present.
        if (fileDataSetJson == null || fileDataSetJson.isEmpty()) {
            return;
        }
        String scripts = "";
        String dataSetId = "";
        String columns = null;
        String showHeading = "";
        NodeList dataSetNode = nodeMedia.getChildNodes();
        Integer[] column = new Integer[0];
        for (int i = 0; i < dataSetNode.getLength(); i++) {
            Node node = dataSetNode.item(i);
            NodeList childNodes = node.getChildNodes();
            switch (node.getNodeName()) {
                case "option":
                case "options":
                    for (int j = 0; j < childNodes.getLength(); j++) {
                        Node temp = childNodes.item(j);
                        if (temp.getNodeName().equals("dataSetId")) {
                            dataSetId = temp.getTextContent();
                        }

                        if (temp.getNodeName().equals("columns")) {
                            // The column list is wrapped in brackets and parsed as JSON. Example:
                            // "3,5,9" becomes [3,5,9]. Text that does not parse sets column to
                            // null, which skips the table.
                            columns = "[" + temp.getTextContent() + "]";
                        }

                        if (temp.getNodeName().equals("showHeadings")) {
                            showHeading = temp.getTextContent();
                        }
                    }
                    break;
                case "raw":
                    for (int j = 0; j < childNodes.getLength(); j++) {
                        Node tempRaw = childNodes.item(j);
                        // scripts is the text content of raw's styleSheet child, as in the text
                        // and clock branches.
                        if (tempRaw.getNodeName().equals("styleSheet")) {
                            scripts = tempRaw.getTextContent();
                        }
                    }
                    break;
            }
        }

            if (scripts != null && !scripts.isEmpty()) {
                if (columns != null) {
                    try {
                        JSONArray columnsJson = new JSONArray(columns);
                        column = new Integer[columnsJson.length()];
                        for (int u = 0; u < columnsJson.length(); u++) {
                            column[u] = columnsJson.getInt(u);
                        }
                    } catch (JSONException e) {
                        column = null;
                    }
                }

                if (column != null && column.length > 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(fileDataSetJson);
                        StringBuilder htmlTableData = new StringBuilder();
                        StringBuilder htmlTableHeading = new StringBuilder();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject object = jsonArray.getJSONObject(k);
                            // Only the dataset entry whose dataSetId matches is used. Every object
                            // must have a string dataSetId, or the JSONException abandons the
                            // table.
                            if (object.getString("dataSetId").equals(dataSetId)) {
                                JSONArray columnsArray = object.getJSONArray("columns");
                                JSONArray dataArray = object.getJSONArray("data");

                                List<ColumnsEntity> columnsEntityList = new ArrayList<>();
                                for (int u = 0; u < columnsArray.length(); u++) {
                                    JSONObject objColumn = columnsArray.getJSONObject(u);
                                    int dataSetColumnId = objColumn.getInt("dataSetColumnId");
                                    String heading = objColumn.getString("heading");
                                    String dataType = objColumn.getString("dataType");
                                    // Columns keep the dataset's order, not the order of the
                                    // selection. Example: selection [9,3] over dataset columns 3,
                                    // 5, 9 yields 3 then 9.
                                    for (int d : column) {
                                        if (d == dataSetColumnId) {
                                            columnsEntityList.add(new ColumnsEntity(dataSetColumnId, heading, dataType));
                                        }
                                    }
                                }

                                if (!columnsEntityList.isEmpty()) {
                                    List<DataRows> dataRowsList = new ArrayList<>();
                                    int count = 0;
                                    for (int indexDataSet = 0; indexDataSet < dataArray.length(); indexDataSet++) {
                                        JSONObject dataJson = dataArray.getJSONObject(indexDataSet);
                                        List<DataRow> dataRowList = new ArrayList<>();
                                        for (ColumnsEntity columnsEntity : columnsEntityList) {
                                            // Values are read by heading name. A row missing one
                                            // of the headings throws and abandons the whole table.
                                            String valueRaw = dataJson.getString(columnsEntity.getHeadingColumnJson());
                                            JSONArray mapping = new JSONArray(fileMappingJson);
                                            String image = "";
                                            // For Library Image columns, the cell value is a media
                                            // id. It is matched against the mapping numerically or
                                            // as a digit string, and the cell gets that entry's
                                            // resolved path as its image.
                                            if ("Library Image".equals(columnsEntity.getDataTypeColumnJson())) {
                                                String base = isCampaign
                                                        ? (File.separator + "/Tornerex/Campaign/library")
                                                        : (File.separator + defaultFolderName + "/library/");
                                                boolean online = tornerexSignPreferences.isOnline();
                                                int wantedId = functionLibrary.parseInt(valueRaw);
                                                for (int m = 0; m < mapping.length(); m++) {
                                                    JSONObject m0 = mapping.optJSONObject(m);
                                                    if (m0 == null) continue;
                                                    JSONObject m1 = FunctionLibrary.viewOf(m0);
                                                    String jm = m1.optString("mediaid", null);
                                                    int mi = m1.optInt("mediaid", -1);
                                                    boolean isMatch = (mi == wantedId) || (functionLibrary.isDigits(jm) && functionLibrary.safeParseInt(jm, -1) == wantedId);
                                                    if (!isMatch) continue;
                                                    String p = functionLibrary.fileNameMediaNew(m1, base, online);
                                                    image = p;
                                                    break;
                                                }
                                            }
                                            // org.json returns a JSON null as the string "null",
                                            // which is shown as N/A.
                                            if (valueRaw.equals("null")) valueRaw = "N/A";
                                            DataRow dataRow = new DataRow(columnsEntity.getHeadingColumnJson(), valueRaw, image);
                                            dataRowList.add(dataRow);
                                        }
                                        // Row classes alternate by row index. Example: rows 0, 1,
                                        // 2 get DataSetColumn, DataSetRowEven, DataSetColumn; the
                                        // stylesheet is expected to style both names.
                                        String dataSetColumn = (count % 2 == 0) ? "DataSetColumn" : "DataSetRowEven";
                                        DataRows dataRows = new DataRows(showHeading, dataRowList, dataSetColumn);
                                        dataRowsList.add(dataRows);
                                        count++;
                                    }
                                    if (!dataRowsList.isEmpty()) {
                                        // The header comes from the first row only; every row
                                        // shares the same column list.
                                        htmlTableHeading.append(dataRowsList.get(0).getTableHtmlHeader());
                                        for (DataRows dataRows : dataRowsList) htmlTableData.append(dataRows.getTableHtmlCode());
                                    }
                                }
                            }
                        }

                        String cssVisibility = "<!DOCTYPE html><html><head>" + "<style>" + scripts + "</style>" + "</head><table class=\"DataSetTable\">";
                        // The heading row is included only when showHeadings is exactly "1".
                        String html = cssVisibility +
                                (showHeading.equals("1") ? htmlTableHeading + htmlTableData.toString() : htmlTableData.toString()) +
                                "</table></html>";

                        // Newlines and tabs are removed from the whole document, including the
                        // stylesheet and cell text.
                        html = html.replace("\n", "").replace("\t", "");
                        LogUtils.d("HTML DATA SET", html);
                        String density = webViewScaleValues.getDensityScaleString();
                        // Uses the asset folder as base URL, so relative references in the
                        // stylesheet resolve to app assets. The density string from
                        // webViewScaleValues sets the scaling.
                        webViewDataSet.loadHtmlString(html, "file:///android_asset/", density);
                        if (webViewDataSet.getParent() instanceof ViewGroup) {
                            ((ViewGroup) webViewDataSet.getParent()).removeView(webViewDataSet);
                        }
                        layout.addView(webViewDataSet);

                    } catch (JSONException e) {
                        // Dataset parse errors go only to the local log, not to the error
                        // listener.
                        String status = functionLibrary.buildErrorMessage(
                                PlayListMultipleAdapter.class,
                                "Can not parse array dataSet.json [Code : " + ErrorCode.JSONExceptionArray + "]", null);
                        LogUtils.INSTANCE.setLogData(context, status);

                    }
                }
            }
    }

    public final int safeIndex(int pos, int len) {
        // Returns pos when 0 <= pos < len and -1 otherwise. Example: pos 5 with len 5 gives -1.
        return (pos >= 0 && pos < len) ? pos : -1;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Pauses YouTube players that are direct children of the container while the holder is off
        // screen, without releasing them.
        for (int i = 0; i < holder.layout.getChildCount(); i++) {
            View v = holder.layout.getChildAt(i);
            if (v instanceof YouTubePlayerView) ((YouTubePlayerView) v).getYouTubePlayerWhenReady(YouTubePlayer::pause);
        }
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        // Releases YouTube players before removing all views, so nothing keeps playing once the
        // holder is reused.
        for (int i = 0; i < holder.layout.getChildCount(); i++) {
            View v = holder.layout.getChildAt(i);
            if (v instanceof YouTubePlayerView) ((YouTubePlayerView) v).release();
        }
        holder.layout.removeAllViews();
    }


}
