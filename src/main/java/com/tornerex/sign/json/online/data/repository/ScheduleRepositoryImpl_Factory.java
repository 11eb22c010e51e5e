/*
 * Dagger factory that builds ScheduleRepositoryImpl from an AccountApi and a coroutine dispatcher.
 * get resolves both providers on each call and forwards the results to newInstance. create only
 * stores the providers. Nothing is cached here, so each get call yields a new repository object.
 */
package com.tornerex.sign.json.online.data.repository;

import com.tornerex.sign.json.online.data.remote.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleRepositoryImpl_Factory implements Factory<ScheduleRepositoryImpl> {
  public final Provider<AccountApi> apiProvider;

  // Which dispatcher the repository receives is decided entirely by the binding behind this
  // provider.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ScheduleRepositoryImpl_Factory(Provider<AccountApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ScheduleRepositoryImpl get() {
    // Providers are resolved in constructor order, the API first and then the dispatcher.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static ScheduleRepositoryImpl_Factory create(Provider<AccountApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ScheduleRepositoryImpl_Factory(apiProvider, ioDispatcherProvider);
  }

  public static ScheduleRepositoryImpl newInstance(AccountApi api,
      CoroutineDispatcher ioDispatcher) {
    return new ScheduleRepositoryImpl(api, ioDispatcher);
  }
}
