/*
 * Supplies a Named, singleton-scoped Retrofit by handing a NetworkProvider to
 * NetworkModule.INSTANCE.provideUsingXMLRetrofit. The Named qualifier keeps this Retrofit a
 * separate binding from the unqualified one.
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
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetworkModule_ProvideUsingXMLRetrofitFactory implements Factory<Retrofit> {
  public final Provider<NetworkProvider> networkProvider;

  public NetworkModule_ProvideUsingXMLRetrofitFactory(Provider<NetworkProvider> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public Retrofit get() {
    return provideUsingXMLRetrofit(networkProvider.get());
  }

  public static NetworkModule_ProvideUsingXMLRetrofitFactory create(
      Provider<NetworkProvider> networkProvider) {
    return new NetworkModule_ProvideUsingXMLRetrofitFactory(networkProvider);
  }

  public static Retrofit provideUsingXMLRetrofit(NetworkProvider networkProvider) {
    // A null result from provideUsingXMLRetrofit is rejected here with a NullPointerException
    // before any consumer receives it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUsingXMLRetrofit(networkProvider));
  }
}
