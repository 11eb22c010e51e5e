/*
 * Turns a Retrofit instance into the LayoutMappingApi service through
 * LayoutModule.INSTANCE.provideLayoutMappingApiService, and rejects a null result. Unlike the
 * LayoutApi factory, it records no qualifier, so the unqualified Retrofit binding feeds it.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi;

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
public final class LayoutModule_ProvideLayoutMappingApiServiceFactory implements Factory<LayoutMappingApi> {
  public final Provider<Retrofit> retrofitProvider;

  public LayoutModule_ProvideLayoutMappingApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LayoutMappingApi get() {
    // The Retrofit is fetched on each call and no service is stored here, so whether one
    // LayoutMappingApi is reused depends on how the Singleton scope is applied outside this class.
    return provideLayoutMappingApiService(retrofitProvider.get());
  }

  public static LayoutModule_ProvideLayoutMappingApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LayoutModule_ProvideLayoutMappingApiServiceFactory(retrofitProvider);
  }

  public static LayoutMappingApi provideLayoutMappingApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(LayoutModule.INSTANCE.provideLayoutMappingApiService(retrofit));
  }
}
