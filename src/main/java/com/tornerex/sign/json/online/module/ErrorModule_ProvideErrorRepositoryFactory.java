/*
 * Builds an ErrorRepository from an ErrorLogDao and the IoDispatcher-qualified CoroutineDispatcher
 * by passing both to ErrorModule.INSTANCE. The instance factory reads its two providers on every
 * get() and hands the values to the static provideErrorRepository, which can also be called
 * directly with ready values. No scope is recorded and nothing here caches, so each get() returns
 * the result of a fresh module call.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao;
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata("com.tornerex.sign.json.online.di.IoDispatcher")
@DaggerGenerated
@ScopeMetadata
public final class ErrorModule_ProvideErrorRepositoryFactory implements Factory<ErrorRepository> {
  public final Provider<ErrorLogDao> daoProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ErrorModule_ProvideErrorRepositoryFactory(Provider<ErrorLogDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ErrorRepository get() {
    // Both providers are resolved in argument order before the module runs, so an exception from
    // either stops construction.
    return provideErrorRepository(daoProvider.get(), ioDispatcherProvider.get());
  }

  public static ErrorModule_ProvideErrorRepositoryFactory create(
      Provider<ErrorLogDao> daoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ErrorModule_ProvideErrorRepositoryFactory(daoProvider, ioDispatcherProvider);
  }

  public static ErrorRepository provideErrorRepository(ErrorLogDao dao,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(ErrorModule.INSTANCE.provideErrorRepository(dao, ioDispatcher));
  }
}
