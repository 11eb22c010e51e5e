/*
 * Produces creation extras for a ViewModel lookup by using the given producer when there is one
 * and otherwise falling back to the activity's defaults.
 */
package com.tornerex.sign.json.online.ui.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** A [CreationExtras] creation function that provides default extras from the [activity].  */
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The fallback is chosen again on every call, and nothing is cached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
