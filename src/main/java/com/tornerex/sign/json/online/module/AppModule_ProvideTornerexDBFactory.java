/*
 * Creates the TornerexDB by passing the application context to AppModule.provideTornerexDB. The
 * context is read from its provider only when get runs. This class keeps no reference to the
 * database it returns, so each get yields whatever the module method builds.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.tornerex.sign.json.online.data.local.database.TornerexDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideTornerexDBFactory implements Factory<TornerexDB> {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideTornerexDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TornerexDB get() {
    return provideTornerexDB(contextProvider.get());
  }

  public static AppModule_ProvideTornerexDBFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideTornerexDBFactory(contextProvider);
  }

  public static TornerexDB provideTornerexDB(Context context) {
    // A null database from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTornerexDB(context));
  }
}
