/*
 * Qualifier for the CoroutineDispatcher that repositories run their blocking work on; the binding
 * comes from DispatcherModule.providesIoDispatcher.
 */
package com.tornerex.sign.json.online.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
