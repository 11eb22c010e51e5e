/*
 * Puts the layout network APIs and their repositories into the app-wide Hilt graph. The layout API
 * is built from the Retrofit named "using_xml", while the mapping API uses the unqualified
 * Retrofit, so each one goes through a different network provider. Both APIs are singletons. Each
 * repository gets its API and the IO dispatcher, and it is built again for every injection because
 * its provider has no scope.
 */
package com.tornerex.sign.json.online.module

import com.tornerex.sign.json.online.data.remote.api.LayoutApi
import com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepositoryImpl
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepositoryImpl
import com.tornerex.sign.json.online.di.IoDispatcher

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object LayoutModule {
    @Provides
    @Singleton
    fun provideLayoutApiService(@Named("using_xml") retrofit: Retrofit): LayoutApi {
        return retrofit.create(LayoutApi::class.java)
    }
    @Provides
    @Singleton
    fun provideLayoutMappingApiService(retrofit: Retrofit): LayoutMappingApi{
        return retrofit.create(LayoutMappingApi::class.java)
    }
    /**
     * Unscoped, so every injection gets a new LayoutRepositoryImpl that wraps the one shared
     * LayoutApi.
     */
    @Provides
    fun provideLayoutRepository(
        api : LayoutApi,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): LayoutRepository {
        return LayoutRepositoryImpl(api,ioDispatcher)
    }

    @Provides
    fun provideLayoutMappingRepository(
        api : LayoutMappingApi,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): LayoutMappingRepository {
        return LayoutMappingRepositoryImpl(api,ioDispatcher)
    }
}
