/*
 * Callback through which a caller is told whether a video is prepared.
 */
package com.tornerex.sign.json.player.helper.widget;

public interface VideoViewIsOnPreparedListener {
    void setPrepared(boolean isPrepared);
}
