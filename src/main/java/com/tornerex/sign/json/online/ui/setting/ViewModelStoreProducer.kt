/*
 * Hands out the activity's own ViewModelStore on demand, so ViewModels obtained through it share
 * the activity's store.
 */
package com.tornerex.sign.json.online.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** A [ViewModelStore] creation function that provides a [ViewModelStore] associated with [activity].  */
class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
