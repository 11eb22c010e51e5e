/*
 * Builds the account data layer for the singleton graph: AccountApi is generated from the injected
 * Retrofit instance, then passed with the application context, a network provider and the IO
 * dispatcher into AccountRepositoryImpl. Both bindings are singletons, so every consumer shares
 * one API proxy and one repository.
 */
package com.tornerex.sign.json.online.module

import android.content.Context

import com.tornerex.sign.json.online.data.remote.api.AccountApi
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.data.repository.account.AccountRepositoryImpl
import com.tornerex.sign.json.online.di.IoDispatcher
import com.tornerex.sign.json.online.network.NetworkProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AccountModule {

    // 1. Provide the Retrofit Service (Account API)
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    // 2. Provide the Repository
    @Singleton
    @Provides
    fun provideAccountRepository(
        @ApplicationContext context: Context,
        api: AccountApi,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        networkProvider: NetworkProvider
    ): AccountRepository {
        // The constructor takes networkProvider before api, which differs from this method's
        // parameter order, so match the constructor's order when editing either.
        return AccountRepositoryImpl(context,networkProvider, api, ioDispatcher)
    }

}
