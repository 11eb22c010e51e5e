/*
 * Enumerates the three states a loading indicator can be in.
 */
package com.tornerex.sign.json.online.utils

enum class LoadingState{
    PROGRESS_LOADING, PROGRESS_STOP, NOTHING
}
