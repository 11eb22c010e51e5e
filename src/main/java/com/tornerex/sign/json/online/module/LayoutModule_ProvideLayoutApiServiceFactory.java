/*
 * Turns a Retrofit instance into the LayoutApi service by delegating to
 * LayoutModule.INSTANCE.provideLayoutApiService, and rejects a null result with an exception. The
 * Retrofit provider is read again on every get(). The qualifier metadata records that the Retrofit
 * must come from the javax.inject.Named binding, not from an unqualified one.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.LayoutApi;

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
public final class LayoutModule_ProvideLayoutApiServiceFactory implements Factory<LayoutApi> {
  public final Provider<Retrofit> retrofitProvider;

  public LayoutModule_ProvideLayoutApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LayoutApi get() {
    return provideLayoutApiService(retrofitProvider.get());
  }

  public static LayoutModule_ProvideLayoutApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LayoutModule_ProvideLayoutApiServiceFactory(retrofitProvider);
  }

  /**
   * Can be called directly when a Retrofit is already at hand, skipping the provider indirection.
   */
  public static LayoutApi provideLayoutApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(LayoutModule.INSTANCE.provideLayoutApiService(retrofit));
  }
}
