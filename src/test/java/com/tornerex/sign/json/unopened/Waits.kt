/*
 * Waiting in tests of issues 12 and 14: the app's network calls and workers finish on background
 * threads and hand back to the (paused) main looper, so a test idles the main looper in small steps
 * until what it waits for is there.
 */
package com.tornerex.sign.json.unopened

import com.tornerex.sign.json.testing.AppTestHooks
import java.time.Duration

object Waits {
    fun until(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            AppTestHooks.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
