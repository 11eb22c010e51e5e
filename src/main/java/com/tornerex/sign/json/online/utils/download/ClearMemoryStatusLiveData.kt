/*
 * Process-wide signal that the memory-clean worker is cleaning (true): screens observe it and
 * drop their image caches.
 */
package com.tornerex.sign.json.online.utils.download

import androidx.lifecycle.MutableLiveData

object ClearMemoryStatusLiveData : MutableLiveData<Boolean>()
