/*
 * Supplies LayoutMappingRepositoryImpl instances to Dagger from a LayoutMappingApi and a
 * CoroutineDispatcher. Construction only stores the two providers; nothing is resolved until
 * get(), which pulls one value from each and delegates to newInstance. Because newInstance is
 * static and needs no providers, it is the single place where the constructor is called, and get()
 * goes through it too.
 */
package com.tornerex.sign.json.online.data.repository.layout.mapping;

import com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutMappingRepositoryImpl_Factory implements Factory<LayoutMappingRepositoryImpl> {
  public final Provider<LayoutMappingApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LayoutMappingRepositoryImpl_Factory(Provider<LayoutMappingApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LayoutMappingRepositoryImpl get() {
    // Each call asks both providers again, so whether two calls share an api or dispatcher depends
    // on those providers, not on this factory.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static LayoutMappingRepositoryImpl_Factory create(
      Provider<LayoutMappingApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LayoutMappingRepositoryImpl_Factory(apiProvider, ioDispatcherProvider);
  }

  public static LayoutMappingRepositoryImpl newInstance(LayoutMappingApi api,
      CoroutineDispatcher ioDispatcher) {
    return new LayoutMappingRepositoryImpl(api, ioDispatcher);
  }
}
