/*
 * Provides a MediaProjectionManager from AppModule, using the application context read from the
 * stored provider. The recorded qualifier ties that provider to the ApplicationContext binding.
 * The singleton scope is metadata only, and this class calls the module on every get.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideMediaProjectionManagerFactory implements Factory<MediaProjectionManager> {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideMediaProjectionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaProjectionManager get() {
    return provideMediaProjectionManager(contextProvider.get());
  }

  public static AppModule_ProvideMediaProjectionManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideMediaProjectionManagerFactory(contextProvider);
  }

  public static MediaProjectionManager provideMediaProjectionManager(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaProjectionManager(context));
  }
}
