/*
 * Declares the single entry point for reporting how the app's previous process ended.
 */
package com.tornerex.sign.json.online.data.repository.crash

interface AppHealthRepository {
    fun checkAndReportPreviousExit()
}
