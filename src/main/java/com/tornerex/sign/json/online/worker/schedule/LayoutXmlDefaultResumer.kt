/*
 * Resumes a suspended coroutine with Unit when invoked, and does nothing once it is cancelled or
 * resumed.
 */
package com.tornerex.sign.json.online.worker.schedule

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class LayoutXmlDefaultResumer(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
