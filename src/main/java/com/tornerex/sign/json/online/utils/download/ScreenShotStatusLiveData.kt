/*
 * Process-wide screenshot request state from the last schedule answer: the schedule handler
 * posts, the player and the settings screen observe and take the screenshot on AVAILABLE.
 */
package com.tornerex.sign.json.online.utils.download

import androidx.lifecycle.MutableLiveData

object ScreenShotStatusLiveData : MutableLiveData<ScreenShotStatus>()
