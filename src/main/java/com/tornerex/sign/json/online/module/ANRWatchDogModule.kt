/*
 * Supplies one ANRWatchDog to the whole app; it is built with default settings, and nothing here
 * starts it.
 */
package com.tornerex.sign.json.online.module

import com.github.anrwatchdog.ANRWatchDog

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object ANRWatchDogModule {

    @Provides
    @Singleton
    fun provideANRWatchDog(): ANRWatchDog {
        return ANRWatchDog()
    }


}
