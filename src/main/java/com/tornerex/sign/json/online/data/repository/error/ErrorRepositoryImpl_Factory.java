/*
 * Builds ErrorRepositoryImpl objects for Dagger by pairing an ErrorLogDao with a
 * CoroutineDispatcher. The two providers are stored at construction and only queried when get()
 * runs, so each get() call resolves both dependencies again and hands them to newInstance. create
 * is the static entry point for wiring code, and newInstance serves callers that already hold the
 * resolved dependencies.
 */
package com.tornerex.sign.json.online.data.repository.error;

import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorRepositoryImpl_Factory implements Factory<ErrorRepositoryImpl> {
  public final Provider<ErrorLogDao> errorLogDaoProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ErrorRepositoryImpl_Factory(Provider<ErrorLogDao> errorLogDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.errorLogDaoProvider = errorLogDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ErrorRepositoryImpl get() {
    // Resolves the DAO first and then the dispatcher; a null provider surfaces here as a
    // NullPointerException, not in the constructor.
    return newInstance(errorLogDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static ErrorRepositoryImpl_Factory create(
      Provider<ErrorLogDao> errorLogDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ErrorRepositoryImpl_Factory(errorLogDaoProvider, ioDispatcherProvider);
  }

  public static ErrorRepositoryImpl newInstance(ErrorLogDao errorLogDao,
      CoroutineDispatcher ioDispatcher) {
    return new ErrorRepositoryImpl(errorLogDao, ioDispatcher);
  }
}
