/*
 * Creates a NetworkProvider directly through its constructor, taking a BaseUrlManager, a Context,
 * an isXML flag and SharedPreferences from four providers. It has no scope or qualifier metadata,
 * so each get builds a fresh instance. The flag from isXMLProvider is passed straight through as
 * the isXML constructor argument.
 */
package com.tornerex.sign.json.online.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkProvider_Factory implements Factory<NetworkProvider> {
  public final Provider<BaseUrlManager> baseUrlManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Boolean> isXMLProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkProvider_Factory(Provider<BaseUrlManager> baseUrlManagerProvider,
      Provider<Context> contextProvider, Provider<Boolean> isXMLProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.baseUrlManagerProvider = baseUrlManagerProvider;
    this.contextProvider = contextProvider;
    this.isXMLProvider = isXMLProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NetworkProvider get() {
    // isXMLProvider.get returns a boxed Boolean that is auto-unboxed into the primitive isXML
    // parameter of newInstance. A null from that provider therefore throws a NullPointerException
    // here.
    return newInstance(baseUrlManagerProvider.get(), contextProvider.get(), isXMLProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetworkProvider_Factory create(Provider<BaseUrlManager> baseUrlManagerProvider,
      Provider<Context> contextProvider, Provider<Boolean> isXMLProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkProvider_Factory(baseUrlManagerProvider, contextProvider, isXMLProvider, sharedPreferencesProvider);
  }

  public static NetworkProvider newInstance(BaseUrlManager baseUrlManager, Context context,
      boolean isXML, SharedPreferences sharedPreferences) {
    // The constructor takes its arguments in the order BaseUrlManager, Context, isXML,
    // preferences, unlike the Context-first order of the module methods. Keep this call aligned
    // with the constructor when editing.
    return new NetworkProvider(baseUrlManager, context, isXML, sharedPreferences);
  }
}
