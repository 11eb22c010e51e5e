/*
 * Result callback of a storage step in the schedule worker: onSuccess with the result, or onError
 * with a message and an optional code. It can also be handed where the storage helpers take a
 * plain callback: as (message, success) it calls onSuccess(Unit) on success and onError(message,
 * null) otherwise; as () it calls onSuccess(Unit). It is meant for StorageCallback<Unit>.
 */
package com.tornerex.sign.json.online.worker.schedule

interface StorageCallback<T> : (String, Boolean) -> Unit, () -> Unit {
    fun onSuccess(result: T)
    fun onError(errorMessage: String, errorCode: Int?)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: String, isSuccess: Boolean) {
        if (isSuccess) onSuccess(Unit as T) else onError(message, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        onSuccess(Unit as T)
    }
}
