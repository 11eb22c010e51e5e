/*
 * Provides the proof-of-play API and its repository to the singleton Hilt graph. The API is
 * created once from the default, unqualified Retrofit. The repository provider has no scope, so
 * each injection builds a new POPRepositoryImpl around the shared API and the IO dispatcher.
 */
package com.tornerex.sign.json.online.module

import com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepositoryImpl
import com.tornerex.sign.json.online.di.IoDispatcher

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ProofOfPlayModule {
    @Provides
    @Singleton
    fun providePOPApiService(retrofit: Retrofit): ProofOfPlayApi {
        return retrofit.create(ProofOfPlayApi::class.java)
    }

    @Provides
    fun providePOPRepository(
        api: ProofOfPlayApi,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): POPRepository {
        return POPRepositoryImpl(api,ioDispatcher)
    }
}
