/*
 * Binds ErrorRepository to ErrorRepositoryImpl, backed by the singleton ErrorLogDao and the IO
 * dispatcher.
 */
package com.tornerex.sign.json.online.module

import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository
import com.tornerex.sign.json.online.data.repository.error.ErrorRepositoryImpl
import com.tornerex.sign.json.online.di.IoDispatcher

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object ErrorModule {

    @Provides
    fun provideErrorRepository(
        dao: ErrorLogDao,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): ErrorRepository {
        return ErrorRepositoryImpl(dao, ioDispatcher)
    }

}
