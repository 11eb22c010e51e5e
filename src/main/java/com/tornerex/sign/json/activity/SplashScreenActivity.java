/*
 * Runs the startup screen: it sets orientation from the physical display shape and makes sure
 * storage access is granted. It then creates a working folder with a marker file and flashes the
 * logo for a few seconds before routing to the main or registration screen. Up to API 29 storage
 * access uses runtime read/write permissions; from API 30 it needs all-files access granted in
 * system settings. The direct check, the permission callback and the settings return all lead into
 * the same createFolder, session flag and continueDuration sequence. init runs only when the timer
 * finishes, so if folder creation fails the screen stays on the splash and shows a toast.
 */
package com.tornerex.sign.json.activity;

import android.Manifest;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.helper.FunctionLibrary;
import com.tornerex.sign.json.managements.SessionManager;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity;
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData;
import com.tornerex.sign.json.online.worker.RoomWorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    private int widthLayout, heightLayout;
    private SessionManager sessionManager;
    private FunctionLibrary functionLibrary;
    /**
     * One request code serves both the runtime permission request and the all-files-access
     * settings screen, so onRequestPermissionsResult and onActivityResult both filter on it.
     */
    private final int REQUEST_PERMISSION = 13;
    private CountDownTimer countDownTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        (SplashScreenActivity.this).getWindowManager()
                .getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        widthLayout = displayMetrics.widthPixels;
        heightLayout = displayMetrics.heightPixels;
        // getRealMetrics measures the whole display including system bars, so a 1920x1080 screen
        // locks landscape while 1080x1920 leaves rotation to the system.
        if (widthLayout > heightLayout) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        sessionManager = new SessionManager(SplashScreenActivity.this);
        functionLibrary = new FunctionLibrary(this);
        setFullscreen();
        checkPermissionResult();
    }

    /**
     * Resolves the Tornerex directory through FunctionLibrary, creates it if absent, and recreates
     * an empty newFolder.txt inside it to prove writing works. Returns true on success; any
     * exception shows a toast and returns false.
     */
    private boolean createFolder() {
        try {
            File pathFolder = functionLibrary.realPath("Tornerex/");

            Log.d("CheckFolder", "createFolder: " + pathFolder);
            if (!pathFolder.exists()) {
                pathFolder.mkdirs();
            }
            File file = functionLibrary.realPath("Tornerex/newFolder.txt");
            // Deleting first makes createNewFile produce a fresh file rather than return false for
            // an existing one.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // The stream is opened and closed without writing, so the marker file stays empty.
            FileOutputStream out = new FileOutputStream(file);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SplashScreenActivity.this, "Folder Tidak Terbentuk.", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * API O and below, and the range between O and R, use runtime READ/WRITE permissions; R and
     * above checks all-files access. If access is already there it proceeds at once, otherwise it
     * starts a request whose callback resumes the flow.
     */
    private void checkPermissionResult() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            // Requests only when all-files access is missing and at least one of WRITE or READ is
            // missing; the request itself asks only for WRITE and READ.
            if (getApplication().checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && (getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || getApplication().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION);
            } else {
                // The outcome is saved in the session and read back to decide whether to continue;
                // on false nothing further happens here.
                sessionManager.setIsCreateFolder(createFolder());
                if (sessionManager.isCreateFolder()) {
                    continueDuration(5);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                sessionManager.setIsCreateFolder(createFolder());
                if (sessionManager.isCreateFolder()) {
                    continueDuration(5);
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The return from settings arrives in onActivityResult with REQUEST_PERMISSION,
                // which checks isExternalStorageManager again.
                startActivityForResult(intent, REQUEST_PERMISSION);
            }
        } else {
            // For API levels after O and before R, both permissions must already be granted to
            // proceed.
            if (getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    getApplication().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                sessionManager.setIsCreateFolder(createFolder());
                if (sessionManager.isCreateFolder()) {
                    continueDuration(5);
                }
            } else {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION);
            }
        }
    }


    /**
     * Walks permissions and grantResults by the same index, collecting a true for each grant. A
     * denied entry with no rationale to show, which after a request usually means the user chose
     * not to be asked again, opens an explanation dialog naming that permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Boolean> listPermission = new ArrayList<>();
        if (requestCode == REQUEST_PERMISSION) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>" + "Manage External Storage" + "</b>secara permanen, apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        } else if (!showRationale && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>" + "Write External Storage" + "</b>secara permanen, apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        } else if (!showRationale && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                            showExplanation("Anda tidak memberikan izin akses <b>" + "Read External Storage" + "</b>secara permanen, apakah anda akan melanjutkan ke pengaturan?", permission, requestCode);
                        }
                    }
                } else {
                    listPermission.add(true);
                }
            }

            // Proceeds if at least one permission was granted: with WRITE denied and READ granted
            // the list size is 1, so createFolder runs and may still return false.
            if (listPermission.size() >= 1) {
                sessionManager.setIsCreateFolder(createFolder());
                if (sessionManager.isCreateFolder()) {
                    continueDuration(5);
                }
            }

        }
    }

    /**
     * Shows a WARNING dialog that renders message as HTML, so the b tags bold the permission name.
     * Its OK action switches on permission and acts only when permissionRequestCode equals
     * REQUEST_PERMISSION; for all-files access on R and above it reopens the settings screen for
     * this package.
     */
    private void showExplanation(String message, final String permission, final int permissionRequestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("WARNING")
                .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, (dialog, id) -> {

                    switch (permission) {
                        case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                            if (permissionRequestCode == REQUEST_PERMISSION) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, REQUEST_PERMISSION);

                                }

                            }
                            break;

                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            if (permissionRequestCode == REQUEST_PERMISSION) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }

                            break;

                        default:

                            break;
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Only R and above is checked, because only that branch opens the settings screen. If access
     * is now granted the folder-and-timer sequence runs; otherwise a toast and the explanation
     * dialog appear.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    sessionManager.setIsCreateFolder(createFolder());
                    if (sessionManager.isCreateFolder()) {
                        continueDuration(5);
                    }
                } else {
                    Toast.makeText(SplashScreenActivity.this, "Permission denied to manage app files access", Toast.LENGTH_SHORT).show();
                    showExplanation("Anda tidak memberikan izin akses <b>" + "Manage External Storage" + "</b>secara permanen, apakah anda akan melanjutkan ke pengaturan?",
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            requestCode);
                }
            }

        }
    }

    /**
     * For duration 5 the flash runs 1000 ms per cycle with repeat 6, and the timer lasts 5000 ms
     * with a tick every 1000 ms that only logs. onFinish calls finish, which only schedules
     * destruction, so init can still start the next activity from this context.
     */
    private void continueDuration(int duration) {
        YoYo.with(Techniques.Flash)
                .duration(1000)
                .repeat(duration + 1)
                .playOn(findViewById(R.id.img_tornerex));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("FadeMove", "onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {

                SplashScreenActivity.this.finish();
                init();
            }
        };
        countDownTimer.start();
    }

    /**
     * Schedules old-data cleanup through RoomWorkManager, then routes by the session's
     * registered-template flag. A registered device goes to MainActivity and resets the shared
     * download status to noDownloadInProgress; otherwise it goes to RegisterOnlineActivity.
     */
    private void init() {
        boolean isRegisteredTemplate = sessionManager.isRegisterTemplate();
        RoomWorkManager.scheduleDeleteOldData(this);

        if (isRegisteredTemplate) {
            Intent returnIntent = new Intent(this, MainActivity.class);
            startActivity(returnIntent);
            DownloadStatusLiveData.INSTANCE.setValue("noDownloadInProgress");
        } else {
            startActivity(new Intent(this, RegisterOnlineActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void setFullscreen() {
        // Applies a fixed combination of system UI visibility flags to the decor view.
        getWindow().getDecorView().setSystemUiVisibility(6150);
    }
}
