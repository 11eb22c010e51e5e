/*
 * Supplies the singleton-scoped BaseUrlManager binding. It takes preferences from the injected
 * provider and delegates to NetworkModule.INSTANCE.provideBaseUrlManager. The Singleton scope
 * metadata tells Dagger to cache the result in the component.
 */
package com.tornerex.sign.json.online.network;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideBaseUrlManagerFactory implements Factory<BaseUrlManager> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideBaseUrlManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BaseUrlManager get() {
    return provideBaseUrlManager(sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideBaseUrlManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideBaseUrlManagerFactory(sharedPreferencesProvider);
  }

  public static BaseUrlManager provideBaseUrlManager(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // The binding is not marked nullable, and without this check a null would only surface later
    // at an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrlManager(sharedPreferences));
  }
}
