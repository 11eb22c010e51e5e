/*
 * Stands for a previous process exit that ended abnormally without an exception of its own (crash,
 * ANR, native crash, low-memory kill...), so it can be reported like a crash. The message is the
 * exit reason and the system's description of it.
 */
package com.tornerex.sign.json.online.domain.model

class SilentCrashException(
    val reason: String,
    val description: String,
) : Exception("Silent crash: $reason - $description")
