/*
 * Produces a second singleton NetworkProvider binding, set apart from the plain one by a Named
 * qualifier. It passes an ApplicationContext-qualified Context, a BaseUrlManager and
 * SharedPreferences to NetworkModule.INSTANCE.provideUsingXMLNetworkProvider. The metadata lists
 * only the qualifier types, not the Named value.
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
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class NetworkModule_ProvideUsingXMLNetworkProviderFactory implements Factory<NetworkProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<BaseUrlManager> baseUrlManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideUsingXMLNetworkProviderFactory(Provider<Context> contextProvider,
      Provider<BaseUrlManager> baseUrlManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.baseUrlManagerProvider = baseUrlManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NetworkProvider get() {
    // The Context provider is the ApplicationContext-qualified one named in the metadata. Feeding
    // an activity Context here would let a singleton hold a short-lived object.
    return provideUsingXMLNetworkProvider(contextProvider.get(), baseUrlManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideUsingXMLNetworkProviderFactory create(
      Provider<Context> contextProvider, Provider<BaseUrlManager> baseUrlManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideUsingXMLNetworkProviderFactory(contextProvider, baseUrlManagerProvider, sharedPreferencesProvider);
  }

  public static NetworkProvider provideUsingXMLNetworkProvider(Context context,
      BaseUrlManager baseUrlManager, SharedPreferences sharedPreferences) {
    // A null from the module method is rejected with a NullPointerException before the singleton
    // caches it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUsingXMLNetworkProvider(context, baseUrlManager, sharedPreferences));
  }
}
