/*
 * Produces the ProofOfPlayApi service from a Retrofit instance through
 * ProofOfPlayModule.INSTANCE.providePOPApiService, and rejects a null result. No qualifier is
 * recorded, so the plain Retrofit binding is the input. The Singleton scope in the metadata is not
 * enforced by this class, which calls the module on every get().
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProofOfPlayModule_ProvidePOPApiServiceFactory implements Factory<ProofOfPlayApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ProofOfPlayModule_ProvidePOPApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProofOfPlayApi get() {
    return providePOPApiService(retrofitProvider.get());
  }

  public static ProofOfPlayModule_ProvidePOPApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ProofOfPlayModule_ProvidePOPApiServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a factory object when a Retrofit is already available.
   */
  public static ProofOfPlayApi providePOPApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ProofOfPlayModule.INSTANCE.providePOPApiService(retrofit));
  }
}
