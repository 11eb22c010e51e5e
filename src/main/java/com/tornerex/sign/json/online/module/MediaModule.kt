/*
 * A Hilt module installed in the singleton component that creates the media API from the injected
 * Retrofit and wraps it in a repository that is given the IO dispatcher.
 */
package com.tornerex.sign.json.online.module

import com.tornerex.sign.json.online.data.remote.api.MediaApi
import com.tornerex.sign.json.online.data.repository.media.MediaRepository
import com.tornerex.sign.json.online.data.repository.media.MediaRepositoryImpl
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
object MediaModule {

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): MediaApi =
        retrofit.create(MediaApi::class.java)

    /**
     * This provider is unscoped, so each injection gets a new repository, while the API it wraps
     * stays one singleton instance.
     */
    @Provides
    fun provideMediaRepository(
        api: MediaApi,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): MediaRepository {
        return MediaRepositoryImpl(api, ioDispatcher)
    }

}
