/*
 * Builds a LayoutRepository by handing a LayoutApi and the IoDispatcher-qualified
 * CoroutineDispatcher to LayoutModule.INSTANCE.provideLayoutRepository. The two providers are
 * stored at construction and read on every get(), in argument order. The static method turns a
 * null result into an exception. With no scope, each request creates a new repository unless the
 * module itself reuses one.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.LayoutApi;
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository;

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
public final class LayoutModule_ProvideLayoutRepositoryFactory implements Factory<LayoutRepository> {
  public final Provider<LayoutApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LayoutModule_ProvideLayoutRepositoryFactory(Provider<LayoutApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LayoutRepository get() {
    return provideLayoutRepository(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static LayoutModule_ProvideLayoutRepositoryFactory create(
      Provider<LayoutApi> apiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LayoutModule_ProvideLayoutRepositoryFactory(apiProvider, ioDispatcherProvider);
  }

  /**
   * Static form for callers that already hold the API and dispatcher; it passes both to the module
   * unchanged.
   */
  public static LayoutRepository provideLayoutRepository(LayoutApi api,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(LayoutModule.INSTANCE.provideLayoutRepository(api, ioDispatcher));
  }
}
