/*
 * Produces POPRepositoryImpl instances for Dagger from a ProofOfPlayApi and a CoroutineDispatcher.
 * The factory holds the two providers in final fields set once in the constructor, and get() turns
 * them into concrete values before handing them to newInstance.
 */
package com.tornerex.sign.json.online.data.repository.proofofplay;

import com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class POPRepositoryImpl_Factory implements Factory<POPRepositoryImpl> {
  public final Provider<ProofOfPlayApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public POPRepositoryImpl_Factory(Provider<ProofOfPlayApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public POPRepositoryImpl get() {
    // The api provider is queried before the dispatcher provider, matching the parameter order of
    // newInstance and the POPRepositoryImpl constructor.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static POPRepositoryImpl_Factory create(
      Provider<ProofOfPlayApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new POPRepositoryImpl_Factory(apiProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository from already resolved values, skipping the providers entirely.
   */
  public static POPRepositoryImpl newInstance(ProofOfPlayApi api, CoroutineDispatcher ioDispatcher) {
    return new POPRepositoryImpl(api, ioDispatcher);
  }
}
