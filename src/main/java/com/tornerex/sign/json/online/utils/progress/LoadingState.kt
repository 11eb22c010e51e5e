/*
 * Three loading states, where NOTHING is a third value beside loading and stopped progress.
 */
package com.tornerex.sign.json.online.utils.progress

enum class LoadingState {
    PROGRESS_LOADING, PROGRESS_STOP, NOTHING
}
