/*
 * Supplies the settings layer to the singleton graph. The repository is built from the application
 * context, the log DAO, the IO dispatcher and the account API. The use case interface is bound to
 * its implementation. Neither provider has a scope, so each consumer may get its own instance.
 */
package com.tornerex.sign.json.online.module

import android.content.Context

import com.tornerex.sign.json.online.data.local.dao.log.LogDao
import com.tornerex.sign.json.online.data.remote.api.AccountApi
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository
import com.tornerex.sign.json.online.data.repository.setting.SettingRepositoryImpl
import com.tornerex.sign.json.online.di.IoDispatcher
import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCase
import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCaseImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object SettingModule {
    @Provides
    fun provideSettingRepository(
        @ApplicationContext context: Context,
        dao : LogDao,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        api: AccountApi
    ): SettingRepository {
        return SettingRepositoryImpl(context,dao,ioDispatcher, api)
    }
    @Provides
    fun provideSettingUseCase(settingUseCaseImpl: SettingUseCaseImpl) : SettingUseCase{
        return settingUseCaseImpl
    }
}
