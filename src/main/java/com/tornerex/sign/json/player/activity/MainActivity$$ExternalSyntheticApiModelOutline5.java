/*
 * Gives callers a new, unconfigured PictureInPictureParams.Builder through one static factory
 * method each time.
 */
package com.tornerex.sign.json.player.activity;

import android.app.PictureInPictureParams;

public final /* synthetic */ class MainActivity$$ExternalSyntheticApiModelOutline5 {
    public static /* synthetic */ PictureInPictureParams.Builder m() {
        return new PictureInPictureParams.Builder();
    }
}
