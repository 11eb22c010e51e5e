/*
 * Supplies the coroutine dispatchers of the singleton graph. Only the IO dispatcher is bound; it
 * is the shared Dispatchers.IO, so no scope is needed.
 */
package com.tornerex.sign.json.online.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DispatcherModule {

    @IoDispatcher
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
