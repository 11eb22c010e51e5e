/*
 * Builds the singleton, unqualified Retrofit from a NetworkProvider through
 * NetworkModule.INSTANCE.provideRetrofit. Retrofit creation therefore waits until that
 * NetworkProvider has been resolved.
 */
package com.tornerex.sign.json.online.network;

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
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  public final Provider<NetworkProvider> networkProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<NetworkProvider> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(networkProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<NetworkProvider> networkProvider) {
    return new NetworkModule_ProvideRetrofitFactory(networkProvider);
  }

  public static Retrofit provideRetrofit(NetworkProvider networkProvider) {
    // A null Retrofit from the module method fails here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(networkProvider));
  }
}
