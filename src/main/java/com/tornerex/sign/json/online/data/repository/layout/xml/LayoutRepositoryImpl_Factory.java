/*
 * Creates LayoutRepositoryImpl instances for Dagger, combining a LayoutApi with a
 * CoroutineDispatcher. create and the constructor only capture the providers; get() resolves them
 * in argument order and passes the results to newInstance, which performs the actual construction.
 */
package com.tornerex.sign.json.online.data.repository.layout.xml;

import com.tornerex.sign.json.online.data.remote.api.LayoutApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LayoutRepositoryImpl_Factory implements Factory<LayoutRepositoryImpl> {
  public final Provider<LayoutApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LayoutRepositoryImpl_Factory(Provider<LayoutApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LayoutRepositoryImpl get() {
    // This factory keeps no instance of its own: every get() yields a new LayoutRepositoryImpl.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Equivalent to calling the constructor; neither checks its arguments, so a null provider fails
   * later inside get().
   */
  public static LayoutRepositoryImpl_Factory create(Provider<LayoutApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LayoutRepositoryImpl_Factory(apiProvider, ioDispatcherProvider);
  }

  public static LayoutRepositoryImpl newInstance(LayoutApi api, CoroutineDispatcher ioDispatcher) {
    return new LayoutRepositoryImpl(api, ioDispatcher);
  }
}
