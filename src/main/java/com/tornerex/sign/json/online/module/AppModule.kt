/*
 * Binds local storage, system services and helpers as singletons. The two databases, TornerexDB and
 * ProofOfPlayDB, are each opened once from the application context. Every DAO is taken from its
 * owning database instance, so all DAOs of one database share that single instance. The remaining
 * providers build helpers that need either no dependencies or only the application context.
 * Because every binding is @Singleton, each provider runs at most once, on first injection.
 */
package com.tornerex.sign.json.online.module

import android.content.Context
import android.media.projection.MediaProjectionManager

import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao
import com.tornerex.sign.json.online.data.local.dao.log.LogDao
import com.tornerex.sign.json.online.data.local.dao.log.LogDaoJava
import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.repository.crash.AppHealthRepository
import com.tornerex.sign.json.online.data.repository.crash.AppHealthRepositoryImpl
import com.tornerex.sign.json.online.utils.thread.NavExecutors

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object AppModule {
    @Singleton
    @Provides
    fun provideTornerexDB(@ApplicationContext context: Context): TornerexDB {
        // getDatabase is a static factory on TornerexDB, and the @Singleton scope here already
        // ensures this graph calls it only once.
        return TornerexDB.getDatabase(context)
    }

    @Singleton
    @Provides
    fun provideLogDao(tornerexDB: TornerexDB): LogDao {
        return tornerexDB.logDao()
    }

    @Singleton
    @Provides
    fun provideLogDaoJava(tornerexDB: TornerexDB): LogDaoJava {
        return tornerexDB.logDaoJava()
    }

    @Singleton
    @Provides
    fun provideErrorLogDao(tornerexDB: TornerexDB): ErrorLogDao {
        return tornerexDB.errorLogDao()
    }

    @Singleton
    @Provides
    fun provideMediaProjectionManager(@ApplicationContext context: Context): MediaProjectionManager {
        // getSystemService returns a plain Object, so the cast is required; a null result would
        // make this throw at first injection.
        return context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    @Provides
    @Singleton
    fun provideProofOfPlayDB(@ApplicationContext context: Context): ProofOfPlayDB {
        return ProofOfPlayDB.getDatabase(context)
    }

    @Provides
    @Singleton
    fun provideProofOfPlayDao(proofOfPlayDB: ProofOfPlayDB): ProofOfPlayDao {
        // proofOfPlay, popData and proofOfPlayJava all come from the same injected ProofOfPlayDB
        // instance, just as the log DAOs above share TornerexDB.
        return proofOfPlayDB.proofOfPlay()
    }

    @Provides
    @Singleton
    fun providePOPDao(proofOfPlayDB: ProofOfPlayDB): POPDataDao {
        return proofOfPlayDB.popData()
    }

    @Provides
    @Singleton
    fun provideProofOfPlayDaoJava(proofOfPlayDB: ProofOfPlayDB): ProofOfPlayDaoJava {
        return proofOfPlayDB.proofOfPlayJava()
    }

    @Singleton
    @Provides
    fun provideNavExecutors(): NavExecutors {
        return NavExecutors()
    }

    @Singleton
    @Provides
    fun provideTornerexSharedPreferences(): TornerexSignPreferences {
        // Created with no arguments; unlike the repository below, it receives no Context from this
        // module.
        return TornerexSignPreferences()
    }

    @Provides
    @Singleton
    fun provideAppHealthRepository(
        @ApplicationContext context: Context
    ): AppHealthRepository {
        return AppHealthRepositoryImpl(context)
    }
}
