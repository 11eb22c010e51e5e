/*
 * Holds a process-wide busy flag that the resume and pause hooks set to true and false, readable
 * from any thread.
 */
package com.tornerex.sign.json.online.utils.memory

object MemoryManager {
    
    /**
     * Volatile so a write on one thread is seen by readers on others; writes go only through
     * setAppBusyState.
     */
    @Volatile
    private var isAppBusy = false

    fun isAppBusy(): Boolean = isAppBusy

    fun setAppBusyState(isAppBusy: Boolean) {
        this.isAppBusy = isAppBusy
    }
    
    fun onResumeWithMemoryTracking() {
        setAppBusyState(true)
    }
    
    fun onPauseWithMemoryTracking() {
        setAppBusyState(false)
    }
}
