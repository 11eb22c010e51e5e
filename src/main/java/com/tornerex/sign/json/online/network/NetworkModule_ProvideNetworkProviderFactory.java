/*
 * Produces the singleton, unqualified NetworkProvider. It collects a Context, a BaseUrlManager and
 * SharedPreferences from their providers and hands them to
 * NetworkModule.INSTANCE.provideNetworkProvider. The qualifier metadata records that the Context
 * comes from the ApplicationContext qualifier, so the provider receives the application context.
 * The absence of a Named qualifier keeps this binding distinct from the XML NetworkProvider
 * binding of the same type.
 */
package com.tornerex.sign.json.online.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideNetworkProviderFactory implements Factory<NetworkProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<BaseUrlManager> baseUrlManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideNetworkProviderFactory(Provider<Context> contextProvider,
      Provider<BaseUrlManager> baseUrlManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.baseUrlManagerProvider = baseUrlManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NetworkProvider get() {
    // Providers are read in parameter order. Any of them may build its dependency on first use, so
    // BaseUrlManager construction can happen inside this call.
    return provideNetworkProvider(contextProvider.get(), baseUrlManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideNetworkProviderFactory create(
      Provider<Context> contextProvider, Provider<BaseUrlManager> baseUrlManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideNetworkProviderFactory(contextProvider, baseUrlManagerProvider, sharedPreferencesProvider);
  }

  public static NetworkProvider provideNetworkProvider(Context context,
      BaseUrlManager baseUrlManager, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkProvider(context, baseUrlManager, sharedPreferences));
  }
}
