/*
 * Process-wide screenshot request state from the last schedule answer: the schedule handler
 * posts, the settings screen observes and takes the screenshot on AVAILABLE.
 */
package com.tornerex.sign.json.online.utils.download

import androidx.lifecycle.MutableLiveData

object ScreenShotStatusLiveData : MutableLiveData<ScreenShotStatus>()
