/*
 * Kind of a log line written through LogHandler: an error or a success message.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

enum class LogType {
    ERROR,
    SUCCESS
}
