/*
 * Video helpers of the player: getVideoDuration (taken over from the older json/helper copy) reads
 * a file's length in ms for items that play for the video's own length; getErrorSupportVideoResolution
 * tells, before playback, whether a local file's picture size can be decoded on this device ("" =
 * playable, otherwise the warning text); layoutWarning builds the centred warning block that takes
 * the place of an image or video that cannot be shown.
 */
package com.tornerex.sign.json.player.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tornerex.sign.json.R;
import com.tornerex.sign.json.online.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public class VideoUtils {

    public static int getVideoDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        int duration = 0;
        try {
            try {
                duration = Integer.parseInt(durationString);
            } finally {
                retriever.release();
            }
        } catch (NumberFormatException | IOException e) {
            e.printStackTrace();
        }

        return duration;
    }

    /**
     * Only local files are checked: a remote address, a missing file, or a file whose size or type
     * cannot be read gives "" and is left to the player (its error listener shows the warning). A
     * size no decoder of the file's type supports gives, for example,
     * "Video resolution 7680x4320 is not supported [Code::PlaybackException]".
     */
    public static String getErrorSupportVideoResolution(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return "";
        File file = new File(path);
        if (!file.isFile()) return "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if (width == null || height == null || mime == null) return "";
            int w = Integer.parseInt(width);
            int h = Integer.parseInt(height);
            boolean knownType = false;
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mime)) continue;
                    knownType = true;
                    MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps != null && caps.isSizeSupported(w, h)) return "";
                }
            }
            // With no decoder listed for the type (the list is empty on some builds), nothing is
            // known, so playback is tried.
            if (!knownType) return "";
            return "Video resolution " + w + "x" + h + " is not supported [Code::" + ErrorCode.PlaybackException + "]";
        } catch (Exception e) {
            LogUtils.e("VideoUtils", "getErrorSupportVideoResolution: " + e.getMessage());
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A vertical LinearLayout with the given params (the widget's size) on a dark background,
     * holding a centred warning sign and the code or text underneath.
     */
    public static LinearLayout layoutWarning(Context context, RelativeLayout.LayoutParams params, String code) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(params);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.player_warning_background));

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;

        TextView sign = new TextView(context);
        sign.setLayoutParams(textParams);
        sign.setText("\u26A0");
        sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        sign.setTextColor(ContextCompat.getColor(context, R.color.player_warning_text));
        layout.addView(sign);

        TextView text = new TextView(context);
        text.setLayoutParams(textParams);
        text.setGravity(Gravity.CENTER);
        text.setText(code);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(ContextCompat.getColor(context, R.color.player_warning_text));
        layout.addView(text);
        return layout;
    }
}
