/*
 * Supplies a ViewModel lookup with the activity's default factory, which is read each time the
 * producer is invoked and not when it is built.
 */
package com.tornerex.sign.json.online.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** A [ViewModelProvider.Factory] creation function that provides a [ViewModelProvider.Factory] associated with the [activity].  */
class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
