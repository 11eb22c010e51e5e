/*
 * Builds two network providers, a plain one and one flagged for XML ("using_xml"), and each
 * produces its own singleton Retrofit. Both share one BaseUrlManager and the same preferences.
 * Before each provider is made, the stored base URL is read with the manager's current value as
 * the default and then written back. After either provider is created, the preference always holds
 * a URL, even on a first run.
 */
package com.tornerex.sign.json.online.network

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideNetworkProvider(
        @ApplicationContext context: Context,
        baseUrlManager: BaseUrlManager,
        sharedPreferences: SharedPreferences
    ): NetworkProvider {
        // Example: if the key is missing, getString returns baseUrlManager.baseUrl (the
        // environment default). The next line persists that value, and the listener then caches
        // the same string.
        val base = sharedPreferences.getString("KEY_DYNAMIC_BASE_URL",baseUrlManager.baseUrl)
        baseUrlManager.baseUrl = base?:baseUrlManager.baseUrl
        // The boolean is the only difference from the "using_xml" provider below.
        return NetworkProvider(baseUrlManager, context,false,sharedPreferences)
    }
    @Provides
    @Singleton
    fun provideRetrofit(networkProvider: NetworkProvider): Retrofit {
        return networkProvider.createRetrofit()
    }
    @Provides
    @Singleton
    @Named("using_xml")
    fun provideUsingXMLNetworkProvider(
        @ApplicationContext context: Context,
        baseUrlManager: BaseUrlManager,
        sharedPreferences: SharedPreferences
    ): NetworkProvider {
        val base = sharedPreferences.getString("KEY_DYNAMIC_BASE_URL",baseUrlManager.baseUrl)
        baseUrlManager.baseUrl = base?:baseUrlManager.baseUrl
        return NetworkProvider(baseUrlManager, context,true,sharedPreferences)
    }
    @Provides
    @Singleton
    @Named("using_xml")
    fun provideUsingXMLRetrofit(@Named("using_xml") networkProvider: NetworkProvider): Retrofit {
        return networkProvider.createRetrofit()
    }
    @Provides
    @Singleton
    fun provideBaseUrlManager(sharedPreferences: SharedPreferences): BaseUrlManager {
        return BaseUrlManager(sharedPreferences)
    }
}
