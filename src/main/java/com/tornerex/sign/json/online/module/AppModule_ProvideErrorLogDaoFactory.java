/*
 * Obtains the ErrorLogDao from a TornerexDB instance by delegating to AppModule. The database is
 * requested from its provider on each get, so the DAO always comes from the TornerexDB the component
 * supplies at that moment. A null DAO is rejected.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao;
import com.tornerex.sign.json.online.data.local.database.TornerexDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideErrorLogDaoFactory implements Factory<ErrorLogDao> {
  public final Provider<TornerexDB> tornerexDBProvider;

  public AppModule_ProvideErrorLogDaoFactory(Provider<TornerexDB> tornerexDBProvider) {
    this.tornerexDBProvider = tornerexDBProvider;
  }

  @Override
  public ErrorLogDao get() {
    return provideErrorLogDao(tornerexDBProvider.get());
  }

  public static AppModule_ProvideErrorLogDaoFactory create(Provider<TornerexDB> tornerexDBProvider) {
    return new AppModule_ProvideErrorLogDaoFactory(tornerexDBProvider);
  }

  public static ErrorLogDao provideErrorLogDao(TornerexDB tornerexDB) {
    // checkNotNullFromProvides throws NullPointerException if provideErrorLogDao returns null,
    // which keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideErrorLogDao(tornerexDB));
  }
}
