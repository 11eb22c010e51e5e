/*
 * Supplies TornerexSignPreferences from AppModule without any injected input. Since the factory
 * holds no state, create always returns the single instance kept in InstanceHolder. The JVM
 * creates that instance once, on first access, during class initialisation.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTornerexSharedPreferencesFactory implements Factory<TornerexSignPreferences> {
  @Override
  public TornerexSignPreferences get() {
    return provideTornerexSharedPreferences();
  }

  public static AppModule_ProvideTornerexSharedPreferencesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TornerexSignPreferences provideTornerexSharedPreferences() {
    // Throws NullPointerException if the module returns null, so injected preferences are never
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTornerexSharedPreferences());
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvideTornerexSharedPreferencesFactory INSTANCE = new AppModule_ProvideTornerexSharedPreferencesFactory();
  }
}
