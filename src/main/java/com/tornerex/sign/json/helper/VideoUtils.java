/*
 * Reads a media file's duration in milliseconds from its metadata, returning 0 when the value is
 * missing or not a number.
 */
package com.tornerex.sign.json.helper;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoUtils {



    public static int getVideoDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        int duration = 0;
        try {
            // The retriever is released whether or not parsing succeeds. A null duration string
            // makes parseInt throw NumberFormatException, which leaves the result at 0.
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

}
