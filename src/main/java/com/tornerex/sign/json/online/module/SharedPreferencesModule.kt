/*
 * Supplies the SharedPreferences injected into BaseUrlManager, NetworkModule and
 * RegisterOnlineActivity, which keep the server address under KEY_DYNAMIC_BASE_URL. It is the
 * same file that TornerexSignPreferences uses ("TORNEREX_SIGN_DATABASE"), so an address saved or
 * cleared through either one is seen by both.
 */
package com.tornerex.sign.json.online.module

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SharedPreferencesModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("TORNEREX_SIGN_DATABASE", Context.MODE_PRIVATE)
    }
}
