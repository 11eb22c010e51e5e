/*
 * Builds a POPRepository by forwarding a ProofOfPlayApi and the IoDispatcher-qualified
 * CoroutineDispatcher to ProofOfPlayModule.INSTANCE. Each get() reads the API provider, then the
 * dispatcher provider, and passes the pair to the static providePOPRepository, which throws if the
 * module returns null. With no scope recorded, repeated get() calls may each return a different
 * repository.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi;
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository;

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
public final class ProofOfPlayModule_ProvidePOPRepositoryFactory implements Factory<POPRepository> {
  public final Provider<ProofOfPlayApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProofOfPlayModule_ProvidePOPRepositoryFactory(Provider<ProofOfPlayApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public POPRepository get() {
    // If resolving the API throws, the dispatcher provider is never read and the module is not
    // called.
    return providePOPRepository(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static ProofOfPlayModule_ProvidePOPRepositoryFactory create(
      Provider<ProofOfPlayApi> apiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProofOfPlayModule_ProvidePOPRepositoryFactory(apiProvider, ioDispatcherProvider);
  }

  public static POPRepository providePOPRepository(ProofOfPlayApi api,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(ProofOfPlayModule.INSTANCE.providePOPRepository(api, ioDispatcher));
  }
}
