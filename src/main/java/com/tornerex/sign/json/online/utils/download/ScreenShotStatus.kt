/*
 * A three-state status in which NONE is a separate value from NOT_AVAILABLE.
 */
package com.tornerex.sign.json.online.utils.download

enum class ScreenShotStatus {
    NONE, AVAILABLE, NOT_AVAILABLE
}
