/*
 * Lets a cancellable continuation be used as a callback; it resumes with Unit only while the
 * continuation is active.
 */
package com.tornerex.sign.json.online.worker.schedule

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class MediaAndStatusResumer(private val continuation: CancellableContinuation<Unit>): ()-> Unit {
    override fun invoke() {
        if ((continuation.isActive)) continuation.resumeWith(Result.success(Unit))
    }
}
