/*
 * Builds a BaseUrlManager for Dagger by taking a SharedPreferences instance from the injected
 * provider and passing it to the BaseUrlManager constructor. The scope metadata is empty, so every
 * get call creates a new manager.
 */
package com.tornerex.sign.json.online.network;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseUrlManager_Factory implements Factory<BaseUrlManager> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseUrlManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BaseUrlManager get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static BaseUrlManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseUrlManager_Factory(sharedPreferencesProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold the preferences
   * object.
   */
  public static BaseUrlManager newInstance(SharedPreferences sharedPreferences) {
    return new BaseUrlManager(sharedPreferences);
  }
}
