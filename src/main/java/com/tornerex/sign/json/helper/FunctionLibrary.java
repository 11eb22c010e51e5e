/*
 * Collects helpers for a screen that renders a layout from parsed attribute data. It turns
 * attribute strings into colors or numbers, applies bundled fonts to text views, and deletes
 * downloaded folders under DCIM. It runs four independent CountDownTimer loops that step through a
 * RecyclerView or a folder list and optionally talk to a MyWebSocketClient. It also builds a
 * flip-style HH:MM:SS clock driven by hidden TextClock ticks. Each loop owns one timer field and
 * one position counter, and its cancel method clears both. Starting a loop cancels the pending
 * timer of the same kind, so an instance runs at most one timer per loop.
 */
package com.tornerex.sign.json.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.managements.SessionManager;
import com.tornerex.sign.json.model.FolderName;
import com.tornerex.sign.json.model.FontFamilyAndDescription;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Node;

/**
 * Timer and clock state lives in instance fields, so the same instance that started a loop must be
 * used to cancel it. The one exception is the static switch-layout position, which every instance
 * shares.
 */
public class FunctionLibrary {

    private static final String TAG = "FunctionLibrary";
    /**
     * Supplies resources and builds views, and countDownReconnectSwitchLayout casts it to
     * AppCompatActivity to finish it. That loop therefore needs an activity context.
     */
    private final Context context;
    private final SessionManager sessionManager;
    /**
     * Each timer is null when its loop is idle, and is replaced with a fresh instance every time
     * its loop re-arms.
     */
    private CountDownTimer countDownTimer, countDownTimerNotSync, countDownTimerReconnectSwitchLayout, countDownTimerReConnect;
    /**
     * Zero-based list indexes, one per loop, advanced in onFinish and reset to 0 by the matching
     * cancel method; durationReconnectSwitchLayout holds the milliseconds of the current
     * switch-layout wait.
     */
    private int currentPosition = 0, currentPositionReConnect = 0, currentPositionNotSync = 0, durationReconnectSwitchLayout = 0;
    /**
     * Counts finished switch-layout waits that triggered a reconnect; the fifth one ends the
     * activity.
     */
    private int totalHitSocket = 0;
    /**
     * Static, so every instance reads and advances the same index. It must be a valid index into
     * the folder list before countDownReconnectSwitchLayout is called.
     */
    public static int currentPositionReconnectSwitchLayout;

    public FunctionLibrary(Context context) {
        this.context = context;
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Resolves a name against the public DCIM directory. java.io.File treats a leading slash in
     * the child as a separator, so "/Tornerex/layout.xml" and "Tornerex/layout.xml" name the same
     * file.
     */
    public File realPath(String realPathName) {
        // Get the base storage path for DCIM
        File baseStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(baseStorage, realPathName);
    }

    /**
     * Returns 0 when the attribute is null or its value cannot be parsed, so callers never get
     * null. Examples: "#FF0000" gives 0xFFFF0000, "12.png" gives 12, "40" gives 40, and "abc"
     * gives 0 after a logged stack trace.
     */
    public Integer handlingParseValue(Node attr) {
        int parseValue = 0;
        if (attr != null) {
            String rawValue = attr.getNodeValue();
            // A leading "#" marks a color string; an unrecognized color leaves the result at 0
            // without logging.
            if (rawValue.startsWith("#")) {
                try {
                    parseValue = Color.parseColor(rawValue);
                } catch (IllegalArgumentException ignored) {}
            } else if (rawValue.endsWith(".jpg") || rawValue.endsWith(".png") || rawValue.endsWith(".mp4")) {
                try {
                    // Drops the last four characters, the dot plus a three-letter extension, and
                    // parses the rest as the number: "305.mp4" becomes 305.
                    parseValue = Integer.parseInt(rawValue.substring(0, rawValue.length() - 4));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Any other value must be a plain decimal integer; anything else falls through
                    // to 0.
                    parseValue = Integer.parseInt(rawValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return parseValue;
    }

    /**
     * Null, empty or unparseable input yields 0, which as an ARGB color is fully transparent
     * black.
     */
    public Integer colorParseDefaultTransparent(String color) {
        int colorParse = 0;
        if (color != null && !color.isEmpty()) {
            try {
                colorParse = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return colorParse;
    }

    /**
     * Same parsing as colorParseDefaultTransparent, but the fallback is opaque Color.BLACK
     * (0xFF000000).
     */
    public Integer colorParseDefaultBlack(String color) {
        int colorParse = Color.BLACK;
        if (color != null && !color.isEmpty()) {
            try {
                colorParse = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return colorParse;
    }

    /**
     * Parses xslIns into font-family and description pairs through HtmlUtils. It applies the font
     * of every pair whose description equals the plain text of description. When several pairs
     * match, the last one processed wins because the loop keeps going. Names not listed in the
     * switch leave the typeface unchanged.
     */
    public void setFontFamily(String xslIns, Spanned description, TextView text) {
        List<FontFamilyAndDescription> processListFontFamily = HtmlUtils.processElementsFontFamily(xslIns);
        if (processListFontFamily.size() > 0) {
            for (FontFamilyAndDescription data : HtmlUtils.processElementsFontFamily(xslIns)) {
                // The comparison uses Spanned.toString, so span markup is ignored, but the match
                // is exact and case-sensitive.
                if (data.getDescription().equals(description.toString())) {
                    Resources resources = context.getResources();
                    // A String switch is case-sensitive, so family names must arrive in exactly
                    // this lowercase spelling, e.g. "Arial" matches nothing.
                    switch (data.getFontFamily()) {
                        case "arial":
                            // Resources.getFont exists only from API 26 (O); on older devices
                            // setTypeface(null) puts the view back on the default typeface.
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.arial) : null);
                            break;
                        case "times new roman":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.times_new_roman) : null);
                            break;
                        case "tahoma":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.tahoma) : null);
                            break;
                        case "courier new":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.courier_new) : null);
                            break;
                        case "verdana":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.verdana) : null);
                            break;
                        case "impact":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.impact) : null);
                            break;
                        case "georgia":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.georgia) : null);
                            break;
                        case "trebuchet ms":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.trebuchet_ms) : null);
                            break;
                        case "lucida san unicode":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.lucida_san_unicode) : null);
                            break;
                        case "comic sans ms":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.comic) : null);
                            break;
                        case "dancing script regular":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.dancing_script_regular) : null);
                            break;
                        case "joker":
                            text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resources.getFont(R.font.joker) : null);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Shows each page for its duration, then moves to the next one, scrolls to it, sends its index
     * over the socket and re-arms. The first wait uses duration[currentPage], but the next index
     * comes from the currentPosition field. With durations [5000, 3000, 8000] and currentPosition
     * 0: wait 5 s, go to 1 and send "1", wait 3 s, go to 2 and send "2", wait 8 s, then wrap to 0
     * and send "0".
     */
    public void countDownPlaylist(int currentPage, List<Integer> duration, RecyclerView derRef, MyWebSocketClient myWebSocketClientRef) {
        // With a null RecyclerView or a null or empty duration list nothing happens, and any timer
        // already running keeps going, because the cancel below is inside this check.
        if (derRef != null && duration != null && duration.size() > 0) {
            // Cancel first so a second start cannot leave two timers advancing the same position.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // CountDownTimer takes milliseconds, so durations are in ms and currentPage must be a
            // valid index. The 1000 ms interval only paces the onTick logging.
            countDownTimer = new CountDownTimer(duration.get(currentPage), 1000) { // 1 Second
                @Override
                public void onTick(long l) {
                    Log.d(TAG, "onTick: countDownPlaylist = " + l);
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "onFinish: countDownPlaylist, currentPosition = " + currentPosition);
                    // Increment then wrap: with three entries, position 2 becomes 3, which is
                    // reset to 0.
                    currentPosition++;
                    if (currentPosition >= duration.size()) {
                        currentPosition = 0;
                    }
                    derRef.scrollToPosition(currentPosition);
                    // The scroll happens before the send, and the index goes out as a decimal
                    // string such as "2".
                    myWebSocketClientRef.sendMessage(String.valueOf(currentPosition));
                    // Re-arming starts a new timer from inside the callback, so the loop continues
                    // without growing the call stack across cycles.
                    countDownPlaylist(currentPosition, duration, derRef, myWebSocketClientRef);
                    Log.d(TAG, "onFinish: countDownPlaylist currentPosition = " + currentPosition);
                }
            }.start();
        }
    }

    /**
     * Resetting the position means the next countDownPlaylist cycle advances from index 0 again.
     */
    public void cancelCountDownPlaylist() {
        currentPosition = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Same paging cycle as countDownPlaylist, with its own timer and position. Instead of sending
     * the index, each finish calls connectWebSocket on the given address with port 9001 and
     * "restart".
     */
    public void countDownPlaylistReConnect(int currentPage, List<Integer> duration, RecyclerView derRef, MyWebSocketClient myWebSocketClientRef, String ipAddress) {
        if (derRef != null && duration != null && duration.size() > 0) {
            if (countDownTimerReConnect != null) {
                countDownTimerReConnect.cancel();
                countDownTimerReConnect = null;
            }
            countDownTimerReConnect = new CountDownTimer(duration.get(currentPage), 1000) {// 1 Second
                @Override
                public void onTick(long l) {
                    Log.d(TAG, "onTick: countDownPlaylist = " + l);
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "onFinish: countDownPlaylist, currentPosition = " + currentPositionReConnect);
                    currentPositionReConnect++;
                    if (currentPositionReConnect >= duration.size()) {
                        currentPositionReConnect = 0;
                    }
                    derRef.scrollToPosition(currentPositionReConnect);
                    // Called on every finished page, so the reconnect repeats once per item
                    // duration for as long as the loop runs.
                    myWebSocketClientRef.connectWebSocket(ipAddress, 9001, "restart");
                    countDownPlaylistReConnect(currentPositionReConnect, duration, derRef, myWebSocketClientRef, ipAddress);
                    Log.d(TAG, "onFinish: countDownPlaylist currentPosition = " + currentPositionReConnect);
                }
            }.start();
        }
    }

    /**
     * Stops only the reconnect loop and resets its position to 0; the other loops are untouched.
     */
    public void cancelCountDownPlaylistReConnect() {
        currentPositionReConnect = 0;
        if (countDownTimerReConnect != null) {
            countDownTimerReConnect.cancel();
            countDownTimerReConnect = null;
        }
    }

    /**
     * Paging cycle with no socket traffic: it only scrolls the RecyclerView, using its own timer
     * and position so it can run beside the other loops.
     */
    public void countDownPlaylistNotSync(int currentPage, List<Integer> duration, RecyclerView derRef) {
        if (derRef != null && duration != null && duration.size() > 0) {
            if (countDownTimerNotSync != null) {
                countDownTimerNotSync.cancel();
                countDownTimerNotSync = null;
            }
            countDownTimerNotSync = new CountDownTimer(duration.get(currentPage), 1000) {// 1 Second
                @Override
                public void onTick(long l) {
                    Log.d(TAG, "onTick: countDownPlaylist = " + l);
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "onFinish: countDownPlaylist, currentPosition = " + currentPositionNotSync);
                    currentPositionNotSync++;
                    if (currentPositionNotSync >= duration.size()) {
                        currentPositionNotSync = 0;
                    }
                    derRef.scrollToPosition(currentPositionNotSync);
                    countDownPlaylistNotSync(currentPositionNotSync, duration, derRef);
                    Log.d(TAG, "onFinish: countDownPlaylist currentPosition = " + currentPositionNotSync);
                }
            }.start();
        }
    }

    /**
     * Resets the not-sync position to 0 and stops its timer if one is pending.
     */
    public void cancelCountDownPlaylistNotSync() {
        currentPositionNotSync = 0;
        if (countDownTimerNotSync != null) {
            countDownTimerNotSync.cancel();
            countDownTimerNotSync = null;
        }
    }

    /**
     * Waits the duration of the folder at the shared static index, then advances the index and
     * reconnects on port 9002 with "restart". Each finish re-arms the loop and counts one attempt.
     * If the client or address is null, the index still advances but no new timer is started, so
     * the loop stops. Example: three folders of 4000 ms each end the activity about 20 s after the
     * first start, on the fifth finish.
     */
    public void countDownReconnectSwitchLayout(List<FolderName> folderNameArrayList, MyWebSocketClient myWebSocketClientSwitchLayoutRef, String ipAddressRef) {
        durationReconnectSwitchLayout = 0;
        if (countDownTimerReconnectSwitchLayout != null) {
            countDownTimerReconnectSwitchLayout.cancel();
            countDownTimerReconnectSwitchLayout = null;
        }
        // getDuration is used directly as the CountDownTimer length in milliseconds; the static
        // index must already point inside folderNameArrayList.
        durationReconnectSwitchLayout = folderNameArrayList.get(currentPositionReconnectSwitchLayout).getDuration();
        countDownTimerReconnectSwitchLayout = new CountDownTimer(durationReconnectSwitchLayout, 1000) { // 1 Second
            @Override
            public void onTick(long l) {
                Log.d(TAG, "onTick: countDownReconnectSwitchLayout = " + l);
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "onFinish: countDownReconnectSwitchLayout, currentPosition = " + currentPositionReconnectSwitchLayout);
                currentPositionReconnectSwitchLayout++;
                // Wraps to 0 right after the last folder: with three folders, index 2 becomes 3
                // and is then reset to 0.
                if (currentPositionReconnectSwitchLayout == folderNameArrayList.size()) {
                    currentPositionReconnectSwitchLayout = 0;
                }
                if (myWebSocketClientSwitchLayoutRef != null) {
                    if (ipAddressRef != null) {
                        myWebSocketClientSwitchLayoutRef.connectWebSocket(ipAddressRef, 9002, "restart");
                        // Re-arms before counting, so when the count reaches five the cancel below
                        // also stops the timer that was just started.
                        countDownReconnectSwitchLayout(folderNameArrayList, myWebSocketClientSwitchLayoutRef, ipAddressRef);
                        Log.d(TAG, "onFinish: countDownReconnectSwitchLayout currentPosition = " + currentPositionReconnectSwitchLayout);
                        totalHitSocket++;
                        // The fifth finished wait resets all switch-layout state through the
                        // cancel method and then finishes the host activity, which requires
                        // context to be an AppCompatActivity.
                        if (totalHitSocket == 5) {
                            cancelCountDownReconnectSwitchLayout();
                            ((AppCompatActivity) context).finish();
                        }
                        Log.d(TAG, "onFinish: countDownReconnectSwitchLayout currentPosition = " + totalHitSocket);
                    }
                }
            }
        }.start();
    }

    /**
     * Also clears the static index, which resets the switch-layout position for every instance,
     * not just this one.
     */
    public void cancelCountDownReconnectSwitchLayout() {
        durationReconnectSwitchLayout = 0;
        totalHitSocket = 0;
        currentPositionReconnectSwitchLayout = 0;
        if (countDownTimerReconnectSwitchLayout != null) {
            countDownTimerReconnectSwitchLayout.cancel();
            countDownTimerReconnectSwitchLayout = null;
        }
    }

    /**
     * For each folder it deletes the folder under DCIM and its ".zip" twin, then
     * Tornerex/multipleMapping.json. When isSingle is set it also deletes the Library folder,
     * dataSet.json, layout.json, layout.xml and the root mapping.json. It deletes Tornerex/storage
     * last. A null or empty list skips everything, the shared files included.
     */
    public void deleteOldFolderAndFile(List<FolderName> folderNameArrayList, boolean isSingle) {
        // One try covers every step, so an IOException from any of them ends the method and leaves
        // every later path in place; the exception is only logged.
        try {
            if (folderNameArrayList != null && folderNameArrayList.size() > 0) {
                for (FolderName data : folderNameArrayList) {
                    // The folder name is joined to DCIM with a leading slash, which realPath
                    // resolves under DCIM the same as without it.
                    File storageFolderPath = realPath("/" + data.getFolderPathName());
                    File storageFolderZipFormatPath = realPath("/" + data.getFolderPathName() + ".zip");
                    FileUtils.deleteDirectory(storageFolderPath);
                    if (storageFolderZipFormatPath.exists()) {
                        FileUtils.forceDelete(storageFolderZipFormatPath);
                    }
                }
                File multipleJson = realPath("Tornerex/multipleMapping.json");
                if (multipleJson.exists()) {
                    FileUtils.forceDelete(multipleJson);
                }
                if (isSingle) {
                    File libraryPath = realPath("/Tornerex/Library");
                    File dataSetPath = realPath("Tornerex/dataSet.json");
                    File layoutJson = realPath("/Tornerex/layout.json");
                    File layoutPath = realPath("/Tornerex/layout.xml");
                    File mapping = realPath("/mapping.json");
                    FileUtils.deleteDirectory(libraryPath);
                    if (dataSetPath.exists()) {
                        FileUtils.forceDelete(dataSetPath);
                    }
                    if (layoutJson.exists()) {
                        FileUtils.forceDelete(layoutJson);
                    }
                    if (layoutPath.exists()) {
                        FileUtils.forceDelete(layoutPath);
                    }
                    if (mapping.exists()) {
                        FileUtils.forceDelete(mapping);
                    }
                }
                File medias = realPath("/Tornerex/storage");
                FileUtils.deleteDirectory(medias);
            }
        } catch (IOException exception) {
            Log.d(TAG, "deleteFolder: ioException = " + exception);
        }
    }

    /**
     * Builds a horizontal row of eight cells inside clockLayoutRef: hour tens and units, a colon,
     * minute tens and units, a colon, second tens and units. Each cell is regionWidth/6 wide and
     * 20 px taller than that. The font is half the cell diagonal. Example: width 600 gives cells
     * of 100 by 120, a diagonal of about 156.2, and a font of about 78.1 px.
     */
    public void flipClock(Context context, RelativeLayout clockLayoutRef, RelativeLayout.LayoutParams regionLayoutParam) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(regionLayoutParam);

        // Reads the width straight from the supplied params, so it must be a pixel value. The
        // negative MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants divide to 0, leaving cells 20
        // px tall and sized only by their weight.
        int regionWidth = linearLayout.getLayoutParams().width;

        int partitionRegion = regionWidth / 6;
        int customHeight = 20;
        int regionHeight = partitionRegion + customHeight;
        double diagonal = Math.sqrt(Math.pow(partitionRegion, 2) + Math.pow(regionHeight, 2));

        // Font size is applied in raw pixels through COMPLEX_UNIT_PX below, so it scales with the
        // region rather than with the density.
        float fontSizeSet = (float) (diagonal / 2);

        Log.d(TAG, "flipClock: regionWidth = " + regionWidth);
        Log.d(TAG, "flipClock: partitionRegion = " + partitionRegion);
        Log.d(TAG, "flipClock: fontSizeSet = " + fontSizeSet);

        // Weight 1 lets the six digit cells split any leftover row width evenly, while the colon
        // cells only wrap their text.
        LinearLayout.LayoutParams partitionLayoutParam = new LinearLayout.LayoutParams(partitionRegion, regionHeight, 1f);
        partitionLayoutParam.setMargins(3, 0, 3, 0);

        LinearLayout.LayoutParams partitionLayoutParamColon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, regionHeight);
        partitionLayoutParamColon.setMargins(5, 0, 5, 0);

        LinearLayout.LayoutParams layoutPartition = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Each time unit gets two cells: "Front" shows the first digit and "Back" shows the second
        // digit over its TextClock.
        RelativeLayout relativeLayoutSSFront = new RelativeLayout(context);
        RelativeLayout relativeLayoutSSBack = new RelativeLayout(context);
        RelativeLayout relativeLayoutMMFront = new RelativeLayout(context);
        RelativeLayout relativeLayoutMMBack = new RelativeLayout(context);
        RelativeLayout relativeLayoutHHFront = new RelativeLayout(context);
        RelativeLayout relativeLayoutHHBack = new RelativeLayout(context);

        TextView textViewColonA = new TextView(context);
        TextView textViewColonB = new TextView(context);

        textViewColonA.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewColonB.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);

        relativeLayoutSSFront.setGravity(Gravity.CENTER);
        relativeLayoutSSBack.setGravity(Gravity.CENTER);

        relativeLayoutMMFront.setGravity(Gravity.CENTER);
        relativeLayoutMMBack.setGravity(Gravity.CENTER);

        relativeLayoutHHFront.setGravity(Gravity.CENTER);
        relativeLayoutHHBack.setGravity(Gravity.CENTER);

        textViewColonA.setGravity(Gravity.CENTER);
        textViewColonB.setGravity(Gravity.CENTER);

        relativeLayoutSSFront.setLayoutParams(partitionLayoutParam);
        relativeLayoutSSBack.setLayoutParams(partitionLayoutParam);

        relativeLayoutMMFront.setLayoutParams(partitionLayoutParam);
        relativeLayoutMMBack.setLayoutParams(partitionLayoutParam);

        relativeLayoutHHFront.setLayoutParams(partitionLayoutParam);
        relativeLayoutHHBack.setLayoutParams((partitionLayoutParam));

        textViewColonA.setLayoutParams(partitionLayoutParamColon);
        textViewColonB.setLayoutParams(partitionLayoutParamColon);

        relativeLayoutSSFront.setBackground(ContextCompat.getDrawable(context, R.drawable.background_grey_shadow));
        relativeLayoutSSBack.setBackground(ContextCompat.getDrawable(context, R.drawable.background_grey_shadow));

        relativeLayoutMMFront.setBackground(ContextCompat.getDrawable(context, R.drawable.background_grey_shadow));
        relativeLayoutMMBack.setBackground(ContextCompat.getDrawable(context, R.drawable.background_grey_shadow));

        relativeLayoutHHFront.setBackground(ContextCompat.getDrawable(context, R.drawable.background_grey_shadow));
        relativeLayoutHHBack.setBackground(ContextCompat.getDrawable(context, R.drawable.background_grey_shadow));

        textViewColonA.setText(":");
        textViewColonB.setText(":");

        // The order of these addView calls fixes the left-to-right reading, HH:MM:SS.
        linearLayout.addView(relativeLayoutHHFront);
        linearLayout.addView(relativeLayoutHHBack);
        linearLayout.addView(textViewColonA);
        linearLayout.addView(relativeLayoutMMFront);
        linearLayout.addView(relativeLayoutMMBack);
        linearLayout.addView(textViewColonB);
        linearLayout.addView(relativeLayoutSSFront);
        linearLayout.addView(relativeLayoutSSBack);

        // The row is attached first and the cells are filled afterwards; the text views added
        // later still appear because they go into cells already in the row.
        clockLayoutRef.addView(linearLayout);

        // The TextClock only supplies the second ticks. It sits under textViewSSBack, which is
        // added later to the same full-size cell, and the watcher below copies its digits into the
        // visible views.
        TextClock clockHandSS = new TextClock(context);
        TextView textViewSSFront = new TextView(context);
        TextView textViewSSBack = new TextView(context);

        clockHandSS.setGravity(Gravity.CENTER);
        clockHandSS.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        // The "ss" pattern makes the clock text change once per second, and every change fires the
        // watcher that drives the whole display.
        clockHandSS.setFormat24Hour("ss");
        clockHandSS.setFormat12Hour("ss");
        clockHandSS.setTextColor(ContextCompat.getColor(context, R.color.trans));
        clockHandSS.setLayoutParams(layoutPartition);

        relativeLayoutSSBack.addView(clockHandSS);

        textViewSSFront.setGravity(Gravity.CENTER);
        textViewSSFront.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewSSFront.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_shadow));
        textViewSSFront.setTextColor(ContextCompat.getColor(context, R.color.white));
        textViewSSFront.setLayoutParams(layoutPartition);

        textViewSSBack.setGravity(Gravity.CENTER);
        textViewSSBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewSSBack.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_shadow));
        textViewSSBack.setTextColor(ContextCompat.getColor(context, R.color.white));
        textViewSSBack.setLayoutParams(layoutPartition);

        relativeLayoutSSFront.addView(textViewSSFront);
        relativeLayoutSSBack.addView(textViewSSBack);

        // Seeds both digit views from the clock's current two-character text, e.g. "07" gives
        // front "0" and back "7".
        String ss = clockHandSS.getText().toString();
        Log.d(TAG, "flipClock: ss = " + ss);
        textViewSSFront.setText(ss.substring(0, 1));
        textViewSSBack.setText(ss.substring(1));

        TextClock clockHandMM = new TextClock(context);
        TextView textViewMMFront = new TextView(context);
        TextView textViewMMBack = new TextView(context);

        clockHandMM.setGravity(Gravity.CENTER);
        clockHandMM.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        clockHandMM.setFormat24Hour("mm");
        clockHandMM.setFormat12Hour("mm");
        clockHandMM.setTextColor(ContextCompat.getColor(context, R.color.trans));
        clockHandMM.setLayoutParams(layoutPartition);

        relativeLayoutMMBack.addView(clockHandMM);

        textViewMMFront.setGravity(Gravity.CENTER);
        textViewMMFront.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewMMFront.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_shadow));
        textViewMMFront.setTextColor(ContextCompat.getColor(context, R.color.white));
        textViewMMFront.setLayoutParams(layoutPartition);

        textViewMMBack.setGravity(Gravity.CENTER);
        textViewMMBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewMMBack.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_shadow));
        textViewMMBack.setTextColor(ContextCompat.getColor(context, R.color.white));
        textViewMMBack.setLayoutParams(layoutPartition);

        relativeLayoutMMFront.addView(textViewMMFront);
        relativeLayoutMMBack.addView(textViewMMBack);

        // Same seeding for minutes; until the seconds watcher first sees "00", these minute views
        // keep this initial value.
        String mm = clockHandMM.getText().toString();
        Log.d(TAG, "flipClock: mm = " + mm);
        textViewMMFront.setText(mm.substring(0, 1));
        textViewMMBack.setText(mm.substring(1));

        TextClock clockHandHH = new TextClock(context);
        TextView textViewHHFront = new TextView(context);
        TextView textViewHHBack = new TextView(context);

        clockHandHH.setGravity(Gravity.CENTER);
        clockHandHH.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        clockHandHH.setFormat24Hour("HH");
        clockHandHH.setFormat12Hour("HH");
        clockHandHH.setTextColor(ContextCompat.getColor(context, R.color.trans));
        clockHandHH.setLayoutParams(layoutPartition);

        relativeLayoutHHBack.addView(clockHandHH);

        textViewHHFront.setGravity(Gravity.CENTER);
        textViewHHFront.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewHHFront.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_shadow));
        textViewHHFront.setTextColor(ContextCompat.getColor(context, R.color.white));
        textViewHHFront.setLayoutParams(layoutPartition);

        textViewHHBack.setGravity(Gravity.CENTER);
        textViewHHBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSet);
        textViewHHBack.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_shadow));
        textViewHHBack.setTextColor(ContextCompat.getColor(context, R.color.white));
        textViewHHBack.setLayoutParams(layoutPartition);

        relativeLayoutHHFront.addView(textViewHHFront);
        relativeLayoutHHBack.addView(textViewHHBack);

        // Same seeding for hours, taken from the TextClock configured with the "HH" pattern.
        String hh = clockHandHH.getText().toString();
        Log.d(TAG, "flipClock: hh = " + hh);
        textViewHHFront.setText(hh.substring(0, 1));
        textViewHHBack.setText(hh.substring(1));

        // Runs on every second tick. The units digit is always re-set and flipped. The tens digit
        // changes only when the units digit turns to "0", e.g. "29" to "30" sets front "3" and
        // back "0". At "00" the minute units flip and, the first time only, the minute watcher is attached.
        // Index 0 marks the minute watcher as attached, index 1 the hour watcher.
        final boolean[] watchersAttached = {false, false};
        clockHandSS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, "beforeTextChanged: clockHandSS charSequence = " + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, "onTextChanged: clockHandSS charSequence = " + charSequence.toString());

                String ss = charSequence.toString();
                String substringSS = ss.substring(1);
                // multiZeroOne counts consecutive ticks ending in "0"; since seconds change every
                // tick it is 1 on each multiple of ten and resets on the next tick.
                if (substringSS.equals("0")) {
                    multiZeroOne++;
                } else {
                    multiZeroOne = 0;
                }
                if (multiZeroOne == 1) {
                    textViewSSFront.setText(ss.substring(0, 1));
                    YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewSSFront);

                    textViewSSBack.setText("0");
                    YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewSSBack);
                } else {
                    textViewSSBack.setText(substringSS);
                    YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewSSBack);
                }

                // multiZeroTwo works the same way for a full "00", so the minute update runs on
                // the first tick of each minute.
                if (ss.equals("00")) {
                    multiZeroTwo++;
                } else {
                    multiZeroTwo = 0;
                }
                if (multiZeroTwo == 1) {
                    YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewMMBack);
                    // Reads the minute digit directly from clockHandMM at the seconds rollover, so
                    // the minute units view changes at the same moment as the seconds.
                    String mm = clockHandMM.getText().toString();
                    textViewMMBack.setText(mm.substring(1));
                    if (watchersAttached[0]) return;
                    watchersAttached[0] = true;
                    clockHandMM.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            Log.d(TAG, "onTextChanged: clockHandMM ");

                            // Minute watcher: re-sets and flips the units digit on every minute
                            // change, and also the tens digit when the units turn "0", e.g. "09"
                            // to "10" updates both.
                            String mm = charSequence.toString();
                            String substringMM = mm.substring(1);
                            textViewMMBack.setText(mm.substring(1));
                            YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewMMBack);
                            if (substringMM.equals("0")) {
                                textViewMMFront.setText(mm.substring(0, 1));
                                YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewMMFront);
                            }
                            // At minute "00" it flips the hour units view, reads the current hour
                            // from clockHandHH, and attaches the hour watcher the first time.
                            if (mm.equals("00")) {
                                YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewHHBack);
                                String hh = clockHandHH.getText().toString();
                                textViewHHBack.setText(hh.substring(1));
                                if (watchersAttached[1]) return;
                                watchersAttached[1] = true;
                                clockHandHH.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        Log.d(TAG, "onTextChanged: clockHandHH ");

                                        // Hour watcher: when the units digit is "0", and also at
                                        // hour "00", it re-sets and flips the hour tens view from
                                        // the first character, e.g. "19" to "20" shows front "2".
                                        String hh = charSequence.toString();
                                        String substringHH = hh.substring(1);
                                        textViewHHBack.setText(substringHH);
                                        if (substringHH.equals("0")) {
                                            textViewHHFront.setText(hh.substring(0, 1));
                                            YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewHHFront);
                                        }
                                        if (hh.equals("00")) {
                                            textViewHHFront.setText(hh.substring(0, 1));
                                            YoYo.with(Techniques.FlipInX).duration(1000).playOn(textViewHHFront);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "afterTextChanged: clockHandSS charSequence = " + editable.toString());
            }
        });
    }

    /**
     * These counters are instance fields, so every clock built by the same FunctionLibrary shares
     * them and the seconds watcher reads and resets them on every tick.
     */
    int multiZero = 0, multiZeroOne = 0, multiZeroTwo = 0;
}
