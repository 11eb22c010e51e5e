/*
 * The player screen. It plays what the schedule worker, the offline ZIP or the bundled default
 * layout left under Download/: the default layout (Tornerex/layout.xml with Tornerex/mapping.json,
 * dataSet.json and the RSS files beside it, media in Tornerex/library) or, when the stored choice
 * is the campaign, the campaign's layouts one after another (Tornerex/multipleMapping.json lists
 * them; each has Tornerex/Campaign/Layout_<id>/layout.xml with its dataSet.json and RSS files,
 * media in Tornerex/Campaign/library listed by Tornerex/Campaign/campaignLibrary.json). Each
 * region of the layout XML becomes a NonScrollableRecyclerView placed and sized as the layout
 * says, scaled to the real screen; its media nodes play through PlayListMultipleAdapter, which runs
 * its own slide loop (in sync mode through PlayListAdapter stepped by a FunctionLibrary timer, the
 * place where the player sync attaches). Every item shown starts a proof-of-play record that is
 * closed and stored through the adapter's handleProofOfPlay when the region moves on. The screen
 * is kept on, full screen, with the ANR watchdog running; errors from the adapters go to the
 * error log (ErrorLogViewModel). A finished download (DownloadStatusLiveData) reloads the player.
 * The remote's MENU key opens the settings screen. While on screen, the player takes the
 * screenshots the server asks for (ScreenShotStatusLiveData) and drops Glide's memory when the
 * memory clean asks (ClearMemoryStatusLiveData), as the settings screen does.
 */
package com.tornerex.sign.json.player.activity;

import static com.tornerex.sign.json.online.utils.ConstantsKt.KEY_IS_CAMPAIGN_LAYOUT;
import static com.tornerex.sign.json.online.utils.ConstantsKt.KEY_IS_DEFAULT_LAYOUT;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.anrwatchdog.ANRWatchDog;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.helper.GlobalText;
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity;
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository;
import com.tornerex.sign.json.online.domain.model.Scheduled;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogActionListener;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel;
import com.tornerex.sign.json.online.ui.setting.SettingActivity;
import com.tornerex.sign.json.online.utils.ANRUtils;
import com.tornerex.sign.json.online.utils.DateUtils;
import com.tornerex.sign.json.online.utils.LogUtils;
import com.tornerex.sign.json.online.utils.display.ScreenUtils;
import com.tornerex.sign.json.online.utils.display.ScreenshotUtils;
import com.tornerex.sign.json.online.utils.download.ClearMemoryStatusLiveData;
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData;
import com.tornerex.sign.json.online.utils.download.ScreenShotStatus;
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData;
import com.tornerex.sign.json.online.utils.download.StatusDownload;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;
import com.tornerex.sign.json.player.adapter.PlayListAdapter;
import com.tornerex.sign.json.player.adapter.PlayListMultipleAdapter;
import com.tornerex.sign.json.player.helper.ErrorCode;
import com.tornerex.sign.json.player.helper.FunctionLibrary;
import com.tornerex.sign.json.player.helper.MyWebSocketClient;
import com.tornerex.sign.json.player.helper.MyWebSocketClientCampaign;
import com.tornerex.sign.json.player.helper.MyWebSocketServerCampaign;
import com.tornerex.sign.json.player.helper.VideoUtils;
import com.tornerex.sign.json.player.helper.widget.NonScrollableRecyclerView;
import com.tornerex.sign.json.player.model.DurationWithId;
import com.tornerex.sign.json.player.model.FolderName;
import com.tornerex.sign.json.player.model.MultiplePlayList;
import com.tornerex.sign.json.player.model.ProofOfPlayWithId;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements ErrorLogActionListener {
    /**
     * Content folders under Download/. FOLDER_USB holds what USB mode plays (the folder
     * SettingActivity deletes when USB mode is switched off).
     */
    public static final String FOLDER_DEFAULT = "Tornerex";
    public static final String FOLDER_USB = "TornerexUSB";
    public static final String FOLDER_CAMPAIGN = "Tornerex/Campaign/Layout_";
    public static final String FILE_MULTIPLE_MAPPING = "Tornerex/multipleMapping.json";
    public static final String FILE_CAMPAIGN_LIBRARY = "Tornerex/Campaign/campaignLibrary.json";
    /**
     * Play time of an item whose node gives no positive duration (and, for a video, whose file
     * length cannot be read), in ms.
     */
    public static final int DEFAULT_DURATION = 10000;

    /**
     * Injected fields, written by MainActivity_MembersInjector before onCreate runs.
     */
    @Inject
    public ANRWatchDog anrWatchDog;
    @Inject
    public FirebasePerformanceUtils firebasePerformanceUtils;
    /**
     * Screen capture service; nothing on this screen uses it yet.
     */
    @Inject
    public MediaProjectionManager mediaProjectionManager;
    @Inject
    public ProofOfPlayRepository proofOfPlayRepository;
    /**
     * Packs and uploads the stored proof-of-play rows; that is DataTransferPOPWorker's part, this
     * screen only records the rows through proofOfPlayRepository.
     */
    @Inject
    public POPDataRepository popDataRepository;

    public final TornerexSignPreferences tornerexSignPreferences = new TornerexSignPreferences();
    public FunctionLibrary functionLibrary;
    public ErrorLogViewModel errorLogViewModel;
    public FrameLayout mainLayout;
    /**
     * Real display size in pixels, system bars included; the layout is scaled to it.
     */
    public int widthScreen;
    public int heightScreen;

    /**
     * State of the layout on screen, keyed by the id of each region's RecyclerView. The adapters
     * keep references to these maps and lists, so they are cleared, never replaced.
     */
    public final List<MultiplePlayList> multiplePlayLists = new ArrayList<>();
    public final List<DurationWithId> durationWithIds = new ArrayList<>();
    public final Map<Integer, ProofOfPlayWithId> proofOfPlayWithIdList = new HashMap<>();
    public final Map<Integer, Integer> curPosMap = new HashMap<>();
    public final Map<Integer, Integer> sizeMap = new HashMap<>();
    public final Map<Integer, NonScrollableRecyclerView> recyclerViewMap = new HashMap<>();
    public final Map<Integer, PlayListMultipleAdapter> adapterMap = new HashMap<>();
    /**
     * Last position whose proof of play was started, per region.
     */
    public final Map<Integer, Integer> popPositionMap = new HashMap<>();
    /**
     * One paging timer per region in sync mode (FunctionLibrary keeps one timer per instance).
     */
    public final List<FunctionLibrary> syncTimers = new ArrayList<>();

    /**
     * Player sync (sync mode; the role, the master's IP and the port come from setup or settings,
     * GlobalText.PORT when no port is stored). The master runs syncServer, which takes in the
     * players (one connection per host address) and relays what one of them sends to all. Every
     * player, the master too (on its own device), connects to it: through syncClient while the
     * default layout plays, through campaignClient while a campaign plays (the master keeps
     * syncClient too, as its first region pages through it). The master sends:
     * syncClient announces "player_total<N>" when it opens, the first region sends the index of
     * each page it turns to, and each campaign switch sends "Layout_<n>" (n counts the campaign's
     * layouts from 1).
     * The slaves follow: the first region shows the index it gets, the campaign the n-th layout
     * ("Layout_1" also when campaignClient opens), and they play on their own again when the
     * connection closes. Errors of either client go to the error log.
     */
    public MyWebSocketServerCampaign syncServer;
    public boolean isSyncServerStarted;
    public MyWebSocketClient syncClient;
    public MyWebSocketClientCampaign campaignClient;
    /**
     * The first region of the layout on screen, which the sync pages; null outside sync mode.
     */
    public FunctionLibrary syncTimer;
    public List<Integer> syncDurations;
    public NonScrollableRecyclerView syncRecyclerView;

    /**
     * The campaign's layouts in play order; empty while the default layout plays.
     */
    public final List<FolderName> folderNameList = new ArrayList<>();
    public int currentLayoutIndex;
    public int currentLayoutId;
    public int currentScheduleId;
    public final Handler layoutHandler = new Handler(Looper.getMainLooper());
    public final Runnable nextLayoutRunnable = () -> showCampaignLayout((currentLayoutIndex + 1) % folderNameList.size());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.fl_main_player);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        widthScreen = displayMetrics.widthPixels;
        heightScreen = displayMetrics.heightPixels;
        // Same choice as the splash screen: a wide display is held in landscape.
        if (widthScreen > heightScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        setFullscreen();
        ScreenUtils.INSTANCE.keepScreenOn(this);
        firebasePerformanceUtils.startTrace(firebasePerformanceUtils.formatTraceMessage(MainActivity.class));
        // The watchdog is one thread for the whole app and a thread starts only once, so a
        // MainActivity opened again keeps the one already running.
        if (anrWatchDog.getState() == Thread.State.NEW) {
            ANRUtils.setupANRWatchDog(this, anrWatchDog);
        }

        functionLibrary = new FunctionLibrary(this);
        errorLogViewModel = new ViewModelProvider(this).get(ErrorLogViewModel.class);

        // The splash screen resets the status before opening this screen, so only a download
        // finished while the player runs reloads it. The finished kind becomes the stored choice,
        // as the setup and settings screens do on the same event.
        DownloadStatusLiveData.INSTANCE.observe(this, status -> {
            if (status == StatusDownload.DOWNLOAD_COMPLETED_DEFAULT) {
                tornerexSignPreferences.setCampaignOrDefault(KEY_IS_DEFAULT_LAYOUT);
                startPlayer();
            } else if (status == StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN) {
                tornerexSignPreferences.setCampaignOrDefault(KEY_IS_CAMPAIGN_LAYOUT);
                startPlayer();
            }
        });
        ScreenShotStatusLiveData.INSTANCE.observe(this, status -> {
            if (status == ScreenShotStatus.AVAILABLE) ScreenshotUtils.INSTANCE.takeScreenShotCombine(this, this);
        });
        // Observers run on the main thread, where Glide's clearMemory must be called.
        ClearMemoryStatusLiveData.INSTANCE.observe(this, isClearMemory -> {
            if (isClearMemory) Glide.get(this).clearMemory();
        });

        if (tornerexSignPreferences.getSyncOrSingle()) {
            startSync();
        }
        startPlayer();
    }

    /**
     * Hides the navigation and status bars; with IMMERSIVE_STICKY a swipe shows them briefly, and
     * they hide again by themselves.
     */
    private void setFullscreen() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Plays the stored choice from the start: the campaign when it is chosen, the device is online
     * and its layouts are on disk, otherwise the default layout (the bundled one until a download
     * replaces it; offline and USB content is in the default folder).
     */
    public final void startPlayer() {
        clearLayout();
        folderNameList.clear();
        boolean isCampaign = KEY_IS_CAMPAIGN_LAYOUT.equals(tornerexSignPreferences.getCampaignOrDefault());
        if (isCampaign && tornerexSignPreferences.isOnline() && !tornerexSignPreferences.isUsbMode()) {
            readCampaignLayouts();
            if (!folderNameList.isEmpty()) {
                showCampaignLayout(0);
                connectSync();
                return;
            }
        }
        String folder = tornerexSignPreferences.isUsbMode() ? FOLDER_USB : FOLDER_DEFAULT;
        String mapping = readMapping(folder + "/mapping.json");
        currentLayoutId = tornerexSignPreferences.getDefaultLayoutId();
        currentScheduleId = 0;
        showLayout(folder, false, mapping);
        connectSync();
    }

    /**
     * Fills folderNameList from multipleMapping.json (the layouts of the campaign as the worker
     * saved them: layout, lkID, layoutID, media, datasetIds), keeping those whose layout.xml is on
     * disk. A layout's duration is its longest region's playlist.
     */
    public final void readCampaignLayouts() {
        String json = functionLibrary.jsonParser(functionLibrary.realPath(FILE_MULTIPLE_MAPPING).getPath());
        if (json.isEmpty()) return;
        try {
            JSONArray layouts = new JSONArray(json);
            for (int i = 0; i < layouts.length(); i++) {
                JSONObject layout = layouts.optJSONObject(i);
                if (layout == null) continue;
                int layoutId = layout.optInt("layoutID", 0);
                String mapping = readCampaignMapping(layoutId);
                String folder = FOLDER_CAMPAIGN + layoutId;
                Document document = readLayout(folder);
                if (document == null) continue;
                int duration = layoutDuration(document.getDocumentElement(), mapping, true, folder);
                folderNameList.add(new FolderName("Layout_" + layoutId, folder, folderNameList.size() + 1, duration,
                        layout.optString("layout", ""), layoutId, "", layout.optInt("lkID", 0), String.valueOf(layouts.length())));
            }
        } catch (JSONException e) {
            onErrorLogged(MainActivity.class.getSimpleName(), "multipleMapping.json Error -> Parsing Failed [Code::" + ErrorCode.JSONException + "]");
        }
    }

    /**
     * Shows campaign layout index and, when the campaign has more than one, switches to the next
     * after this one's duration. In sync mode the master sends the switch to the slaves
     * ("Layout_<n>"), and a slave switches when the message comes (onSyncMessage).
     */
    public final void showCampaignLayout(int index) {
        clearLayout();
        currentLayoutIndex = index;
        FolderName folderName = folderNameList.get(index);
        currentLayoutId = folderName.getLayoutID();
        currentScheduleId = scheduleIdOf(folderName.getLayoutID());
        showLayout(folderName.getFolderPathName(), true, readCampaignMapping(folderName.getLayoutID()));
        if (folderNameList.size() > 1) {
            layoutHandler.postDelayed(nextLayoutRunnable, folderName.getDuration());
        }
        if (syncServer != null) {
            campaignClient.sendMessage("Layout_" + folderName.getDisplayOrder());
        }
    }

    /**
     * The campaign's media list (campaignLibrary.json, every file in Campaign/library); when that
     * is missing, the layout's own mapping.json.
     */
    public final String readCampaignMapping(int layoutId) {
        String json = functionLibrary.jsonParser(functionLibrary.realPath(FILE_CAMPAIGN_LIBRARY).getPath());
        if (json.trim().isEmpty()) {
            return readMapping(FOLDER_CAMPAIGN + layoutId + "/mapping.json");
        }
        return json;
    }

    /**
     * The text of a mapping file, or an empty JSON array when there is none.
     */
    public final String readMapping(String path) {
        String json = functionLibrary.jsonParser(functionLibrary.realPath(path).getPath());
        return json.trim().isEmpty() ? "[]" : json;
    }

    /**
     * The id of the schedule entry (Scheduled.Result) that holds the layout; 0 when none does.
     */
    public final int scheduleIdOf(int layoutId) {
        for (Scheduled.Result result : tornerexSignPreferences.loadScheduledResults()) {
            for (Scheduled.Layout layout : result.getLayouts()) {
                if (layout.getLayoutID() == layoutId) return result.getId();
            }
        }
        return 0;
    }

    /**
     * Parses folder/layout.xml; null (with an error logged) when it is missing or not XML.
     */
    public final Document readLayout(String folder) {
        File file = functionLibrary.realPath(folder + "/layout.xml");
        if (!file.isFile()) {
            onErrorLogged(MainActivity.class.getSimpleName(), "layout.xml Not Found in " + folder + " [Code::" + ErrorCode.FileNotFound + "]");
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (Exception e) {
            onErrorLogged(MainActivity.class.getSimpleName(), "layout.xml Error -> " + e.getMessage() + " [Code::" + ErrorCode.Exception + "]");
            return null;
        }
    }

    /**
     * Builds the screen for the layout in folder: the layout's background colour and image, then
     * one region after another in z-index order, each a RecyclerView at the region's place and size
     * scaled from the layout's size to the screen's, playing the region's media nodes.
     */
    public final void showLayout(String folder, boolean isCampaign, String mapping) {
        Document document = readLayout(folder);
        if (document == null) return;
        Element layout = document.getDocumentElement();

        int layoutWidth = functionLibrary.parseInt(layout.getAttribute("width"));
        int layoutHeight = functionLibrary.parseInt(layout.getAttribute("height"));
        if (layoutWidth <= 0) layoutWidth = widthScreen;
        if (layoutHeight <= 0) layoutHeight = heightScreen;
        // Screen size as a percentage of the layout size, per axis (FunctionLibrary.responsiveFormula).
        float calPercentWidth = widthScreen * 100f / layoutWidth;
        float calPercentHeight = heightScreen * 100f / layoutHeight;

        mainLayout.setBackgroundColor(functionLibrary.colorParseDefaultBlack(layout.getAttribute("bgcolor")));
        String background = layout.getAttribute("background");
        if (!background.isEmpty()) {
            File backgroundFile = new File(functionLibrary.realPath(libraryDir(folder, isCampaign)), background);
            if (backgroundFile.isFile()) {
                ImageView backgroundView = new ImageView(this);
                backgroundView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(backgroundFile).into(backgroundView);
                mainLayout.addView(backgroundView);
            }
        }

        NodeList regions = layout.getElementsByTagName("region");
        for (int i = 0; i < regions.getLength(); i++) {
            Element region = (Element) regions.item(i);
            List<Node> nodes = mediaNodes(region);
            if (nodes.isEmpty()) continue;

            NonScrollableRecyclerView recyclerView = new NonScrollableRecyclerView(this);
            int id = View.generateViewId();
            recyclerView.setId(id);
            // Items carry media ids as view ids, so the region keeps no saved state that could be
            // matched to one of them; the player rebuilds itself from the files anyway.
            recyclerView.setSaveEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    functionLibrary.responsiveFormula(functionLibrary.parseInt(region.getAttribute("width")), calPercentWidth),
                    functionLibrary.responsiveFormula(functionLibrary.parseInt(region.getAttribute("height")), calPercentHeight));
            params.leftMargin = functionLibrary.responsiveFormula(functionLibrary.parseInt(region.getAttribute("left")), calPercentWidth);
            params.topMargin = functionLibrary.responsiveFormula(functionLibrary.parseInt(region.getAttribute("top")), calPercentHeight);
            recyclerView.setLayoutParams(params);

            multiplePlayLists.add(new MultiplePlayList(nodes, recyclerView, id, region.getAttribute("width"), region.getAttribute("height"),
                    mapping, proofOfPlayWithIdList, functionLibrary.parseInt(region.getAttribute("zindex"))));
        }
        // Regions with a higher z-index are added later and so drawn on top; equal ones keep the
        // layout's order.
        multiplePlayLists.sort((a, b) -> Integer.compare(a.getzIndex(), b.getzIndex()));

        boolean isSync = tornerexSignPreferences.getSyncOrSingle();
        for (MultiplePlayList playList : multiplePlayLists) {
            mainLayout.addView(playList.getRecyclerView());
            List<Integer> durations = new ArrayList<>();
            for (Node node : playList.getNodePlayListActivitySet()) {
                durations.add(mediaDuration(node, mapping, isCampaign, folder));
            }
            if (isSync) {
                playSync(playList, durations, folder, calPercentWidth, calPercentHeight);
            } else {
                playRegion(playList, durations, folder, isCampaign, calPercentWidth, calPercentHeight);
            }
        }
    }

    /**
     * A region through PlayListMultipleAdapter: the maps are filled before the adapter is set,
     * because attaching it starts its slide loop, which reads them. Each item the region shows
     * closes the previous item's proof of play and starts its own.
     */
    public final void playRegion(MultiplePlayList playList, List<Integer> durations, String folder, boolean isCampaign,
                                 float calPercentWidth, float calPercentHeight) {
        int id = playList.getIdRecyclerView();
        NonScrollableRecyclerView recyclerView = playList.getRecyclerView();
        durationWithIds.add(new DurationWithId(id, durations));
        sizeMap.put(id, playList.getSize());
        recyclerViewMap.put(id, recyclerView);
        proofOfPlayWithIdList.put(id, new ProofOfPlayWithId(id, new ProofOfPlayEntity()));

        PlayListMultipleAdapter adapter = new PlayListMultipleAdapter(this, this, playList.getNodePlayListActivitySet(),
                playList.getJsonString(), playList.getWidthRegion(), playList.getHeightRegion(), folder, durationWithIds, id,
                calPercentWidth, calPercentHeight, proofOfPlayWithIdList, proofOfPlayRepository, curPosMap, sizeMap,
                getLifecycle(), recyclerViewMap, tornerexSignPreferences.isUsbMode(), isCampaign, this);
        adapterMap.put(id, adapter);

        // RecyclerView reports a change of the items on screen after each layout with dx = dy = 0,
        // which is how the slide loop's scrollToPosition shows up here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                if (layoutManager == null) return;
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Integer last = popPositionMap.get(id);
                if (last != null && last == position) return;
                closeProofOfPlay(id);
                popPositionMap.put(id, position);
                startProofOfPlay(id, playList.getNodePlayListActivitySet().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * A region in sync mode: PlayListAdapter, paged by a FunctionLibrary timer over the item
     * durations. The first region carries the player sync: the master pages it with
     * countDownPlaylist, which sends each index through syncClient, and a slave's pages on its own
     * (countDownPlaylistNotSync) until the master's index comes. The other regions page on their own.
     */
    public final void playSync(MultiplePlayList playList, List<Integer> durations, String folder,
                               float calPercentWidth, float calPercentHeight) {
        NonScrollableRecyclerView recyclerView = playList.getRecyclerView();
        PlayListAdapter adapter = new PlayListAdapter(this, this, recyclerView, playList.getNodePlayListActivitySet(), durations,
                playList.getJsonString(), playList.getWidthRegion(), playList.getHeightRegion(), folder,
                calPercentWidth, calPercentHeight, this);
        recyclerView.setAdapter(adapter);
        FunctionLibrary timer = new FunctionLibrary(this);
        syncTimers.add(timer);
        if (syncTimer == null && syncClient != null) {
            syncTimer = timer;
            syncDurations = durations;
            syncRecyclerView = recyclerView;
            if (syncServer != null) {
                timer.countDownPlaylist(0, durations, recyclerView, syncClient);
                return;
            }
        }
        timer.countDownPlaylistNotSync(0, durations, recyclerView);
    }

    /**
     * Sync mode: the clients, and on the master (a player that is not a slave, as MyWebSocketClient
     * tells them apart) the server on the stored port, which the master's own client joins once
     * the server listens. The clients' reports come on their socket threads.
     */
    public final void startSync() {
        MyWebSocketClient.isSyncText = "is_sync_text";
        syncClient = new MyWebSocketClient();
        campaignClient = new MyWebSocketClientCampaign();
        syncClient.setMyWebSocketClientListener((message, cause, code) ->
                runOnUiThread(() -> onSyncMessage(MyWebSocketClient.class.getSimpleName(), message, cause)));
        campaignClient.setMyWebSocketClientListener((message, cause, code) ->
                runOnUiThread(() -> onSyncMessage(MyWebSocketClientCampaign.class.getSimpleName(), message, cause)));
        if (!tornerexSignPreferences.isSlave()) {
            syncServer = new MyWebSocketServerCampaign(functionLibrary.safeParseInt(tornerexSignPreferences.getPlayerPort(), GlobalText.PORT)) {
                @Override
                public void onStart() {
                    runOnUiThread(() -> {
                        isSyncServerStarted = true;
                        connectSync();
                    });
                }
            };
            // A master opened again binds the port at once, while the last one's closed
            // connections still hold it.
            syncServer.setReuseAddr(true);
            syncServer.start();
        }
    }

    /**
     * Connects the client for what plays (campaignClient for a campaign, syncClient otherwise) and
     * closes the other one, except the master's syncClient, which sends the pages in a campaign
     * too; a client already open or opening is kept. The master connects to its own server, a
     * slave to the stored IP.
     */
    public final void connectSync() {
        if (syncClient == null || isDestroyed() || (syncServer != null && !isSyncServerStarted)) return;
        String ipAddress = syncServer != null ? InetAddress.getLoopbackAddress().getHostAddress() : tornerexSignPreferences.getIpAddress();
        int port = functionLibrary.safeParseInt(tornerexSignPreferences.getPlayerPort(), GlobalText.PORT);
        if (folderNameList.isEmpty()) {
            campaignClient.closeWebSocket();
            if (syncClient.mWebSocketClient == null || syncClient.mWebSocketClient.isClosed()) {
                syncClient.connectWebSocket(ipAddress, port, "");
            }
        } else {
            if (syncServer == null) {
                syncClient.closeWebSocket();
            } else if (syncClient.mWebSocketClient == null || syncClient.mWebSocketClient.isClosed()) {
                syncClient.connectWebSocket(ipAddress, port, "");
            }
            if (campaignClient.mWebSocketClient == null || campaignClient.mWebSocketClient.isClosed()) {
                campaignClient.connectWebSocket(ipAddress, port);
            }
        }
    }

    /**
     * What a sync client reports, on the main thread. The master only sends, so on the master
     * only errors count.
     */
    public final void onSyncMessage(String client, String message, String cause) {
        if (isDestroyed()) return;
        if ("onError".equals(message)) {
            onErrorLogged(client, "onError -> " + cause);
        } else if (syncServer != null) {
            return;
        } else if ("onClose".equals(message)) {
            if (syncTimer != null) {
                syncTimer.countDownPlaylistNotSync(0, syncDurations, syncRecyclerView);
            }
            if (folderNameList.size() > 1) {
                layoutHandler.removeCallbacks(nextLayoutRunnable);
                layoutHandler.postDelayed(nextLayoutRunnable, folderNameList.get(currentLayoutIndex).getDuration());
            }
        } else if (message.startsWith("Layout_")) {
            int layout = functionLibrary.safeParseInt(message.substring("Layout_".length()), 0);
            if (layout >= 1 && layout <= folderNameList.size()) {
                showCampaignLayout(layout - 1);
                layoutHandler.removeCallbacks(nextLayoutRunnable);
            }
        } else if (syncTimer != null && functionLibrary.isDigits(message)) {
            int index = functionLibrary.safeParseInt(message, -1);
            if (index >= 0 && index < syncDurations.size()) {
                syncTimer.cancelCountDownPlaylistNotSync();
                syncRecyclerView.scrollToPosition(index);
            }
        }
    }

    /**
     * Closes the sync clients and stops the master's server.
     */
    public final void stopSync() {
        if (syncClient == null) return;
        syncClient.closeWebSocket();
        campaignClient.closeWebSocket();
        syncClient.shutdownExecutor();
        campaignClient.shutdownExecutor();
        if (syncServer != null) {
            try {
                syncServer.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The region's media nodes in order (the region's direct media children).
     */
    public final List<Node> mediaNodes(Element region) {
        List<Node> nodes = new ArrayList<>();
        NodeList children = region.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && "media".equals(child.getNodeName())) {
                nodes.add(child);
            }
        }
        return nodes;
    }

    /**
     * The layout's play time: the longest sum of item durations over its regions, in ms.
     */
    public final int layoutDuration(Element layout, String mapping, boolean isCampaign, String folder) {
        int longest = 0;
        NodeList regions = layout.getElementsByTagName("region");
        for (int i = 0; i < regions.getLength(); i++) {
            int total = 0;
            for (Node node : mediaNodes((Element) regions.item(i))) {
                total += mediaDuration(node, mapping, isCampaign, folder);
            }
            longest = Math.max(longest, total);
        }
        return longest > 0 ? longest : DEFAULT_DURATION;
    }

    /**
     * An item's play time in ms: its duration attribute (seconds); a video with useDuration "0"
     * (or without a duration) plays for the length of its file.
     */
    public final int mediaDuration(Node node, String mapping, boolean isCampaign, String folder) {
        Element media = (Element) node;
        int duration = functionLibrary.parseInt(media.getAttribute("duration")) * 1000;
        if ("video".equals(media.getAttribute("type")) && ("0".equals(media.getAttribute("useDuration")) || duration <= 0)) {
            String path = mediaPath(media.getAttribute("fileId"), mapping, libraryDir(folder, isCampaign));
            if (path != null && new File(path).isFile()) {
                try {
                    int length = VideoUtils.getVideoDuration(path);
                    if (length > 0) duration = length;
                } catch (RuntimeException e) {
                    LogUtils.e("MainActivity", "getVideoDuration: " + e.getMessage());
                }
            }
        }
        return duration > 0 ? duration : DEFAULT_DURATION;
    }

    /**
     * The file of the mapping entry whose mediaid is fileId, as the adapters resolve it; null
     * when no entry matches.
     */
    public final String mediaPath(String fileId, String mapping, String libraryDir) {
        if (fileId == null || fileId.isEmpty()) return null;
        try {
            JSONArray array = new JSONArray(mapping);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = FunctionLibrary.viewOf(array.optJSONObject(i));
                if (item == null) continue;
                if (fileId.equals(item.optString("mediaid", null))
                        || (functionLibrary.isDigits(fileId) && item.optInt("mediaid", -1) == functionLibrary.safeParseInt(fileId, -2))) {
                    return functionLibrary.fileNameMediaNew(item, libraryDir, tornerexSignPreferences.isOnline());
                }
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * The media folder the adapters use for this content.
     */
    public final String libraryDir(String folder, boolean isCampaign) {
        return isCampaign ? File.separator + "/Tornerex/Campaign/library" : File.separator + folder + "/library/";
    }

    /**
     * Starts the proof-of-play record of the item a region now shows (their upload is planned only
     * while the server has proof of play enabled for this display). mediaId is the node's library
     * file id (else its widget id), tag its media type.
     */
    public final void startProofOfPlay(int idRecyclerView, Node node) {
        PlayListMultipleAdapter adapter = adapterMap.get(idRecyclerView);
        if (adapter == null) return;
        Element media = (Element) node;
        String fileId = media.getAttribute("fileId");
        int mediaId = functionLibrary.isDigits(fileId) ? functionLibrary.safeParseInt(fileId, 0) : functionLibrary.parseInt(media.getAttribute("id"));
        adapter.proofOfPlayInitEntity("media", currentScheduleId, currentLayoutId, mediaId, media.getAttribute("type"),
                idRecyclerView, DateUtils.getCurrentTime());
    }

    /**
     * Closes and stores the region's open record (handleProofOfPlay skips one never started), then
     * gives the region a fresh entity, because the repository writes the stored one later on its
     * own thread.
     */
    public final void closeProofOfPlay(int idRecyclerView) {
        PlayListMultipleAdapter adapter = adapterMap.get(idRecyclerView);
        ProofOfPlayWithId proofOfPlayWithId = proofOfPlayWithIdList.get(idRecyclerView);
        if (adapter == null || proofOfPlayWithId == null) return;
        Integer position = popPositionMap.get(idRecyclerView);
        adapter.handleProofOfPlay(proofOfPlayWithId.getProofOfPlayEntity(), idRecyclerView, position != null ? position : 0);
        proofOfPlayWithIdList.put(idRecyclerView, new ProofOfPlayWithId(idRecyclerView, new ProofOfPlayEntity()));
    }

    /**
     * Stops what the current layout plays and empties the screen: the layout switch, each
     * region's slide loop or paging timer (records still open are closed and stored), then the
     * adapters and views, which releases their players.
     */
    public final void clearLayout() {
        layoutHandler.removeCallbacks(nextLayoutRunnable);
        for (Map.Entry<Integer, PlayListMultipleAdapter> entry : adapterMap.entrySet()) {
            entry.getValue().stopCountDown();
            closeProofOfPlay(entry.getKey());
        }
        for (FunctionLibrary timer : syncTimers) {
            timer.cancelCountDownPlaylistNotSync();
            timer.cancelCountDownPlaylist();
        }
        syncTimer = null;
        for (MultiplePlayList playList : multiplePlayLists) {
            playList.getRecyclerView().clearOnScrollListeners();
            playList.getRecyclerView().setAdapter(null);
        }
        if (mainLayout != null) mainLayout.removeAllViews();
        multiplePlayLists.clear();
        durationWithIds.clear();
        proofOfPlayWithIdList.clear();
        curPosMap.clear();
        sizeMap.clear();
        recyclerViewMap.clear();
        adapterMap.clear();
        popPositionMap.clear();
        syncTimers.clear();
    }

    /**
     * Errors reported by the adapters go to the stored error log, which ErrorLogWorker uploads.
     */
    @Override
    public void onErrorLogged(@NonNull String event, @NonNull String message) {
        LogUtils.e(event, message);
        errorLogViewModel.logError(event + " : " + message);
    }

    /**
     * The remote's MENU key opens the settings screen. The player finishes, because Settings goes
     * back through a new player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            startActivity(new Intent(this, SettingActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaving the player (Home) keeps it playing in a picture-in-picture window.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
            } catch (IllegalStateException e) {
                LogUtils.e("MainActivity", "enterPictureInPictureMode: " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        clearLayout();
        stopSync();
        super.onDestroy();
        firebasePerformanceUtils.stopTrace();
        ScreenUtils.INSTANCE.releaseScreenOn();
    }
}
