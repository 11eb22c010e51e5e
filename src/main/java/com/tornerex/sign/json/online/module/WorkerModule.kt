/*
 * Listed among the singleton component's modules and binds nothing: the workers are built by
 * WorkManager's default factory (HiltWorkerFactory, which TornerexSignApp hands to WorkManager,
 * has no @HiltWorker entries and falls back to it), and they read their repositories from the
 * online.di holders.
 */
package com.tornerex.sign.json.online.module

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object WorkerModule
