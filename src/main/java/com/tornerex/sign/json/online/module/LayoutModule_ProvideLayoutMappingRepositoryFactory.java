/*
 * Builds a LayoutMappingRepository by passing the LayoutMappingApi and the IoDispatcher-qualified
 * CoroutineDispatcher straight to LayoutModule.INSTANCE. get() resolves the API provider first and
 * the dispatcher second, then calls the static provideLayoutMappingRepository, which checks that
 * the module did not return null. No scope is recorded, so every get() yields the result of a
 * fresh module call.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi;
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository;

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
public final class LayoutModule_ProvideLayoutMappingRepositoryFactory implements Factory<LayoutMappingRepository> {
  public final Provider<LayoutMappingApi> apiProvider;

  /**
   * Must resolve to the dispatcher bound under the IoDispatcher qualifier. Any CoroutineDispatcher
   * would compile, but the qualifier metadata marks which binding is meant.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LayoutModule_ProvideLayoutMappingRepositoryFactory(Provider<LayoutMappingApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LayoutMappingRepository get() {
    return provideLayoutMappingRepository(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static LayoutModule_ProvideLayoutMappingRepositoryFactory create(
      Provider<LayoutMappingApi> apiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LayoutModule_ProvideLayoutMappingRepositoryFactory(apiProvider, ioDispatcherProvider);
  }

  public static LayoutMappingRepository provideLayoutMappingRepository(LayoutMappingApi api,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(LayoutModule.INSTANCE.provideLayoutMappingRepository(api, ioDispatcher));
  }
}
