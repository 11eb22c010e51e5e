/*
 * Supplies the MediaApi binding by asking the single MediaModule instance to build it from a
 * Retrofit obtained through a provider. The Singleton scope metadata marks the binding as
 * singleton-scoped, so any caching is left to the component. This factory builds a fresh value on
 * every get.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.MediaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaModule_ProvideApiServiceFactory implements Factory<MediaApi> {
  public final Provider<Retrofit> retrofitProvider;

  public MediaModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    return provideApiService(retrofitProvider.get());
  }

  public static MediaModule_ProvideApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MediaModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static MediaApi provideApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null MediaApi is
    // never injected.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideApiService(retrofit));
  }
}
