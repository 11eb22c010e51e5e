/*
 * Runs the startup sequence. At creation it fixes the orientation from the real screen shape,
 * hides the system bars, and checks storage access, plus all-files and overlay access on Android
 * 11 and up. It also extracts the default layout, records the app version, applies the stored
 * feature flags and fetches remote config. Once access is confirmed, createFolder writes a marker
 * file and its result goes into preferences. A five-second timer then calls init, which copies any
 * loaded config into preferences and opens the main, setup or registration screen. Permission
 * outcomes arrive through onRequestPermissionsResult and onActivityResult, which share
 * isRequestPermission, isFileManageException and showRationaleList to decide whether to go on or
 * to show the settings dialog.
 */
package com.tornerex.sign.json.player.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences;
import com.tornerex.sign.json.online.domain.model.Config;
import com.tornerex.sign.json.online.domain.model.FeatureFlag;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity;
import com.tornerex.sign.json.online.ui.setup.SetupActivity;
import com.tornerex.sign.json.online.utils.ConfigManager;
import com.tornerex.sign.json.online.utils.DeviceInfoUtils;
import com.tornerex.sign.json.online.utils.ExtractUtils;
import com.tornerex.sign.json.online.utils.JsonUtils;
import com.tornerex.sign.json.online.utils.LogUtils;
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData;
import com.tornerex.sign.json.online.utils.download.StatusDownload;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;
import com.tornerex.sign.json.online.utils.firebase.remoteconfig.RemoteConfigUtils;
import com.tornerex.sign.json.online.worker.utils.DataUseAgeWorkManager;
import com.tornerex.sign.json.online.worker.utils.RoomWorkManager;
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils;
import com.tornerex.sign.json.player.helper.FunctionLibrary;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
public class SplashScreenActivity extends Hilt_SplashScreenActivity {
    /**
     * Request code for every permission request and settings screen launched here; both result
     * callbacks ignore any other code.
     */
    public final int REQUEST_PERMISSION = 13;
    public FunctionLibrary functionLibrary;
    /**
     * Real display size in pixels, system bars included; it is only compared in onCreate to choose
     * the orientation.
     */
    public int widthLayout;
    public int heightLayout;

    /**
     * Set when launching the all-files settings screen threw; onActivityResult then clears it and
     * opens the app details screen instead.
     */
    public boolean isFileManageException;
    /**
     * Set only where checkPermissionResult asks for the runtime dialog; onRequestPermissionsResult
     * goes on to the folder step only while this is true.
     */
    public boolean isRequestPermission;
    /**
     * Kept so onDestroy can cancel a pending timer and init does not run after the activity is
     * gone.
     */
    public CountDownTimer countDownTimer;
    public TornerexSignPreferences tornerexSignPreferences = new TornerexSignPreferences();
    /**
     * Gets one true entry per permission granted in the latest result, so its size means "at least
     * one granted"; it is cleared at the start of each onRequestPermissionsResult and also read by
     * onActivityResult.
     */
    public List<Boolean> showRationaleList = new ArrayList<>();

    /**
     * Injected field; it is used right after super.onCreate to start a trace and in onDestroy to
     * stop it, so injection must already have happened by then.
     */
    @Inject
    public  FirebasePerformanceUtils firebasePerformanceUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics counts the whole screen including bars. A 1920x1080 panel gives width
        // 1920 and height 1080 and selects landscape; a square or portrait screen such as
        // 1080x1920 leaves orientation unspecified.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        widthLayout = displayMetrics.widthPixels;
        heightLayout = displayMetrics.heightPixels;

        if (widthLayout > heightLayout) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        functionLibrary = new FunctionLibrary(this);
        // The trace name is formatted from this class, and the trace stays open until onDestroy.
        firebasePerformanceUtils.startTrace(firebasePerformanceUtils.formatTraceMessage(SplashScreenActivity.class));

        setFullscreen();
        // Permission handling only starts requests or a five-second timer, so the setup calls
        // below always finish before init can run.
        checkPermissionResult();
        setupUnzipFileDefaultLayout();
        setupVersion();
        loadFeatureFlag();
        setupRemoteConfig();
    }

    public final void loadFeatureFlag() {
        // Reads the flags last saved in preferences and applies them to the shared FeatureFlag
        // object.
        FeatureFlag.INSTANCE.applyFeatures(tornerexSignPreferences.getFeatureFlag());
    }

    /**
     * Makes sure a Tornerex directory exists at the path functionLibrary.realPath resolves and
     * recreates an empty newFolder.txt in it. It returns true if every step completed, and false
     * with a long toast on any exception. Callers store the result in preferences and go on to the
     * timer only when it is true. The results of mkdirs and delete are not checked, so a failure
     * there shows only if createNewFile or the stream throws.
     */
    public final boolean createFolder() {
        try {
            File dir = functionLibrary.realPath("Tornerex/");

            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = functionLibrary.realPath("Tornerex/newFolder.txt");
            // Deleting first means createNewFile makes a fresh file on each launch instead of
            // returning false for an existing one.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // Opening and closing the stream writes nothing; it checks that the file opens for
            // writing, and throws into the catch if it does not.
            FileOutputStream fout = new FileOutputStream(file);
            fout.flush();
            fout.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Folder Tidak Terbentuk.", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Three API ranges are handled: up to 26 (O), 30 (R) and above, and 27 to 29 in the final
     * else. Each range either starts a request, whose outcome arrives later in a callback, or,
     * when access is already present, creates the folder and starts the five-second timer.
     */
    public final void checkPermissionResult() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            // If MANAGE_EXTERNAL_STORAGE is reported granted, the read/write check is skipped
            // entirely.
            if (getApplication().checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (getApplication().checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || getApplication().checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                    // Marks that the runtime dialog was shown, so onRequestPermissionsResult goes
                    // on to the folder step; the return holds this launch until that callback.
                    isRequestPermission = true;
                    return;
                }
            }

            tornerexSignPreferences.setCreateFolder(createFolder());
            if (tornerexSignPreferences.isCreateFolder()) {
               continueDuration(5);
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Here both all-files management and overlay drawing are required. The three branches
            // cover each case where at least one is missing, and the final else goes on only when
            // both are present.
            if (!Environment.isExternalStorageManager() || !Settings.canDrawOverlays(this)) {
                if (!Environment.isExternalStorageManager() && Settings.canDrawOverlays(this)) {
                    final Intent request = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    request.setData(Uri.fromParts("package", getPackageName(), null));
                    // resolveActivity checks that some settings screen handles the intent; if none
                    // does, the runtime permission dialog is requested instead.
                    if (request.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(request, REQUEST_PERMISSION);
                    } else {
                        isRequestPermission = true;
                        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                    }
                } else if (Environment.isExternalStorageManager() && !Settings.canDrawOverlays(this)) {

                    // Only the overlay grant is missing here; if no settings screen handles the
                    // intent, nothing is launched and the splash stays.
                    final Intent request = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    request.setData(Uri.fromParts("package", getPackageName(), null));
                    if (request.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(request, REQUEST_PERMISSION);
                    }
                } else if (!Environment.isExternalStorageManager() && !Settings.canDrawOverlays(this)) {
                    final Intent request = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    request.setData(Uri.fromParts("package", getPackageName(), null));
                    // With both missing, the all-files screen is launched first and the overlay
                    // screen right after it. A throw from the first launch is recorded in
                    // isFileManageException for onActivityResult.
                    try {
                        final Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_PERMISSION);
                        isFileManageException = false;

                    } catch (final Exception e) {
                        isFileManageException = true;
                    }

                    if (request.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(request, REQUEST_PERMISSION);
                    }
                }
            } else {
                tornerexSignPreferences.setCreateFolder(createFolder());
                if (tornerexSignPreferences.isCreateFolder()) {
                    continueDuration(5);
                }
            }
        } else {
            // API 27 to 29: only the runtime read and write grants are checked.
            if (getApplication().checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || getApplication().checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isRequestPermission = true;
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                return;
            }

            tornerexSignPreferences.setCreateFolder(createFolder());
            if (tornerexSignPreferences.isCreateFolder()) {
                continueDuration(5);
            }
        }
    }

    /**
     * For each denied permission on Android 8.0 and up, a false from
     * shouldShowRequestPermissionRationale means the system will not ask again, so a dialog offers
     * the settings screen instead. Every granted permission adds a true to showRationaleList.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        showRationaleList.clear();
        if (requestCode == REQUEST_PERMISSION) {

            // grantResults lines up with permissions by index; an empty result, as from an
            // interrupted request, leaves the list empty, so nothing goes on.
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        // Each test matches only its named permission; a denied permission whose
                        // rationale can still be shown gets no dialog and adds nothing to the
                        // list.
                        if (!showRationale && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>Manage External Storage</b> secara permanen, " +
                                    "apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        } else if (!showRationale && WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>Write External Storage</b> secara permanen, " +
                                    "apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        } else if (!showRationale && READ_EXTERNAL_STORAGE.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>Read External Storage</b> secara permanen, " +
                                    "apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        } else if (!showRationale && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>OverLay Launcher App</b> secara permanen, " +
                                    "apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        }
                    }
                }else{
                    // this permission is granted
                    showRationaleList.add(true);
                }
            }
        }

        // One grant is enough: WRITE granted and READ denied gives a list size of 1, so the folder
        // step runs. It also needs isRequestPermission, which only the runtime-dialog paths of
        // checkPermissionResult set.
        if (showRationaleList.size() >= 1 && isRequestPermission) {
            tornerexSignPreferences.setCreateFolder(createFolder());
            if (tornerexSignPreferences.isCreateFolder()) {
                continueDuration(5);
            }
        }
    }

    /**
     * Shows a dialog that renders the HTML message, so the b tags come out bold, with a single OK
     * button. Only for the three storage permissions, with REQUEST_PERMISSION and on Android 11
     * and up, does OK open the all-files settings screen for this package; otherwise OK just
     * closes the dialog.
     */
    public final void showExplanation(String message, final String permission, final int permissionRequestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
        Spanned formattedMessage = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        builder.setTitle("WARNING")
                .setMessage(formattedMessage)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Any other permission value, including the overlay action, leaves the switch
                    // without launching anything.
                    switch (permission) {
                        case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                        case READ_EXTERNAL_STORAGE:
                        case WRITE_EXTERNAL_STORAGE:
                            if (permissionRequestCode == REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                try {
                                    //Android is 11 (R) or above
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    // Launched for a result, so coming back from settings
                                    // re-enters onActivityResult, which checks access again.
                                    startActivityForResult(intent, REQUEST_PERMISSION);
                                } catch (Exception e) {
                                    // Fall back to the app details screen
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    // Also launched for a result, so the same check runs on
                                    // return.
                                    startActivityForResult(intent, REQUEST_PERMISSION);
                                }
                            }
                            break;
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Handles the return from any settings screen opened with REQUEST_PERMISSION; other request
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // For Android Version 11+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The flag is cleared first so the next return does not come back into this branch,
            // and the app details screen is opened in its place.
            if (isFileManageException) {
                isFileManageException = false;

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, REQUEST_PERMISSION);
            } else if (!Environment.isExternalStorageManager()) {
                Toast.makeText(this, "Permission denied to manage app files access", Toast.LENGTH_SHORT).show();
                showExplanation("Anda tidak memberikan izin akses <b>Manage External Storage</b> " +
                        "secara permanen, apakah anda akan melanjutkan ke pengaturan?", Manifest.permission.MANAGE_EXTERNAL_STORAGE, requestCode);
            } else {
                // Only all-files access is checked again here; with it present, the folder step
                // runs and starts the timer.
                tornerexSignPreferences.setCreateFolder(createFolder());
                if (tornerexSignPreferences.isCreateFolder()) {
                    continueDuration(5);
                }
            }
        } else {
            // Below Android 11 the folder step needs a non-null result Intent and at least one
            // grant already recorded in showRationaleList.
            if (data != null) {
                tornerexSignPreferences.setCreateFolder(createFolder());
                if(tornerexSignPreferences.isCreateFolder()){
                    if (showRationaleList.size() >= 1){
                        continueDuration(5);
                    }
                }
            }
        }
    }

    /**
     * Turns seconds into milliseconds, so 5 gives 5000 ms with 1000 ms ticks, and starts a timer
     * whose only work is calling init on finish. Each call cancels and replaces any earlier
     * countDownTimer, so onDestroy needs to cancel only the latest one. All callers pass 5.
     */
    public final void continueDuration(int durationCountDown) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationCountDown * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                this.cancel();
                init();
            }
        }.start();
    }

    /**
     * Chooses the next screen. If ConfigManager returns a non-empty config string, it is parsed
     * into Config, its fields are copied into preferences, and routing uses the config's register
     * flag; otherwise the register flag already stored is used. A registered device goes to
     * MainActivity when setup is done and to SetupActivity otherwise. An unregistered device goes
     * to RegisterOnlineActivity, and every path finishes this activity.
     */
    private void init() {
        boolean isRegister = tornerexSignPreferences.isRegister() ;
        // Setup state is read before the copy below, which does not write it.
        boolean isSetup = new TornerexSignPreferences().isSetup();

       // Schedules background work (old-data cleanup, error-log upload, data usage, watchdog) before routing.
       setupWorkManager();
        //fetch json file
       String configData = ConfigManager.INSTANCE.checkAndLoadConfig();
        if (configData!=null && !configData.isEmpty()) {

            // parse the config json
           Config config = JsonUtils.fromJson(configData, Config.class);
            tornerexSignPreferences.setHardwareKey(config.getKeyHardwareKey());
            tornerexSignPreferences.setDisplayName(config.getKeyDisplayName());
            tornerexSignPreferences.setDeviceId(config.getKeyDeviceId());
            tornerexSignPreferences.setUserData(config.getKeyUserData());
            tornerexSignPreferences.setOnline(config.getKeyOnline());
            tornerexSignPreferences.setIpAddress(config.getKeyIpAddress());
            tornerexSignPreferences.setPlayerIndex(config.getKeyPlayerIndex());
            tornerexSignPreferences.setPlayerPort(config.getKeyPlayerPort());
            tornerexSignPreferences.setMaster(config.getKeyIsMaster());
            tornerexSignPreferences.setSlave(config.getKeyIsSlave());
            tornerexSignPreferences.setTotalPlayer(config.getKeyTotalPlayer());
            tornerexSignPreferences.setSyncOrSingle(config.getKeySyncOrSingle());
            tornerexSignPreferences.setEventSchedule(config.getKeyEventScheduleData());
            tornerexSignPreferences.setLayoutId(config.getKeyLayoutId());
            tornerexSignPreferences.setDefaultLayoutId(config.getKeyDefaultLayoutId());
            tornerexSignPreferences.setDefaultLayoutModifiedDate(config.getKeyDefaultLayoutModifiedDate());
            tornerexSignPreferences.setDisplayId(config.getKeyDisplayId());
            // Only this value is guarded against null, so a missing campaign-or-default choice
            // keeps the stored one; the other fields are written as parsed.
            if(config.getKeyDownloadCampaignOrDefaultLayout() !=null){
                tornerexSignPreferences.setCampaignOrDefault(config.getKeyDownloadCampaignOrDefaultLayout());

            }
            tornerexSignPreferences.setLayoutModifiedDate(config.getKeyLayoutModifiedDate());
            tornerexSignPreferences.setRegisteredToServer(config.getKeyRegisteredToServer());
            tornerexSignPreferences.setDynamicBaseUrl(config.getKeyDynamicBaseUrl());
            tornerexSignPreferences.setRegister(config.getKeyIsRegister());
            tornerexSignPreferences.setUsbMode(config.getKeyIsUsbMode());
            tornerexSignPreferences.setTempOnline(config.getKeyTempOnline());
           LogUtils.d("Checking file configData : " + config);
            // The config string is parsed again and turned back into JSON only for the log line;
            // routing does not use it.
            Gson gson = new Gson();
            Config converted = JsonUtils.fromJson(configData, Config.class);
            String jsonOutput = gson.toJson(converted);
           LogUtils.d("Checking file : " + jsonOutput);
            // Routing follows the config's flag here, not isRegister from the start, which holds
            // the value from before the copy.
            if (config.getKeyIsRegister()){
                if (isSetup) {
                    startActivity(gotoPageActivity(MainActivity.class, true));
                    finish();
                } else {
                    startActivity(gotoPageActivity(SetupActivity.class, false));
                    finish();
                }
            }else{
                startActivity(gotoPageActivity(RegisterOnlineActivity.class, false));
                finish();
            }

        } else {
            // Without a config, routing rests on preferences saved by earlier runs.
            if (isRegister) {
                if (isSetup) {
                    startActivity(gotoPageActivity(MainActivity.class, true));
                    finish();
                } else {
                    startActivity(gotoPageActivity(SetupActivity.class, false));
                    finish();
                }
            } else {
                startActivity(gotoPageActivity(RegisterOnlineActivity.class, false));
                finish();
            }
        }
    }

    private void setupWorkManager() {
        RoomWorkManager.scheduleDeleteOldData(this);
        WorkManagerUtils.enqueueErrorLogWorker(this);
        DataUseAgeWorkManager.scheduleDataUseAgeTask(this);
        setupStartAppWorkManager();
    }

    /**
     * Hides the navigation and status bars; with IMMERSIVE_STICKY a swipe shows them briefly, and
     * they hide again by themselves.
     */
    private void setFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending init from starting another screen after this one is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        firebasePerformanceUtils.stopTrace();
    }

    /**
     * Runs on every creation without waiting for the storage permission outcome.
     */
    public final void setupUnzipFileDefaultLayout() {
        ExtractUtils.extractZipFileDefaultLayout(this);
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts the target as the root of a fresh task, so this
     * splash is not left in the back stack. When noDownload is true, which init passes only for
     * MainActivity, the shared download status is reset to NO_DOWNLOAD_IN_PROGRESS while the
     * intent is built, before the screen starts.
     */
    public final Intent gotoPageActivity(Class<?> thisClass, Boolean noDownload) {
        Intent intent = new Intent(SplashScreenActivity.this, thisClass);
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        if (noDownload) {
            DownloadStatusLiveData.INSTANCE.setValue(StatusDownload.NO_DOWNLOAD_IN_PROGRESS);
        }
        return intent;
    }

    /**
     * Writes the current app version into preferences on every launch.
     */
    private void setupVersion() {
        String appVersion = DeviceInfoUtils.INSTANCE.getAppVersion();
        TornerexSignPreferences preferences = new TornerexSignPreferences();
        preferences.setVersionApp(appVersion);
    }

    public final void setupStartAppWorkManager() {
        WorkManagerUtils.enqueueStartAppWorker(this);
    }



    /**
     * Fetches and activates remote config, then copies the speed-test URL and two booleans into
     * preferences in the callback. The callback's timing does not depend on the five-second timer,
     * so these values reach preferences whenever the fetch completes.
     */
    public final void setupRemoteConfig() {
        RemoteConfigUtils.INSTANCE.fetchAndActivate(unit -> {
               String urlSpeedTest = RemoteConfigUtils.INSTANCE.geUrlSpeedTest("url_speed_test");
               boolean isTornerexConfig = RemoteConfigUtils.INSTANCE.getIsTornerexConfig("is_tornerex_config");
               boolean isTelegramBot = RemoteConfigUtils.INSTANCE.getIsTelegramBot("is_telegram_bot");
                LogUtils.d("isTelegramBot : " + isTelegramBot);
              tornerexSignPreferences.setUrlSpeedTest(urlSpeedTest);
              tornerexSignPreferences.setTornerexConfig(isTornerexConfig);
              tornerexSignPreferences.setTelegramBot(isTelegramBot);
            return null;
        });
    }

}
