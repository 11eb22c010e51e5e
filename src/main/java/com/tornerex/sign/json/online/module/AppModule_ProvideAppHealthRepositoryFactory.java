/*
 * Creates the AppHealthRepository through AppModule, using a context taken from the stored
 * provider at the moment get runs. The recorded qualifier means that provider must yield the
 * application context. The singleton scope is only metadata: this class itself builds a new
 * repository on every get call.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.tornerex.sign.json.online.data.repository.crash.AppHealthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAppHealthRepositoryFactory implements Factory<AppHealthRepository> {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideAppHealthRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppHealthRepository get() {
    return provideAppHealthRepository(contextProvider.get());
  }

  public static AppModule_ProvideAppHealthRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppHealthRepositoryFactory(contextProvider);
  }

  public static AppHealthRepository provideAppHealthRepository(Context context) {
    // A null return from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppHealthRepository(context));
  }
}
