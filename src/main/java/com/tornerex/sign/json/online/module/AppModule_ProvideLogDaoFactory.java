/*
 * Turns a TornerexDB into a LogDao by calling AppModule's provider method and rejecting null. The
 * database provider is read only inside get, so constructing or creating this factory does not
 * touch a database.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.log.LogDao;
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
public final class AppModule_ProvideLogDaoFactory implements Factory<LogDao> {
  public final Provider<TornerexDB> tornerexDBProvider;

  public AppModule_ProvideLogDaoFactory(Provider<TornerexDB> tornerexDBProvider) {
    this.tornerexDBProvider = tornerexDBProvider;
  }

  @Override
  public LogDao get() {
    // Each call fetches the database again and asks the module for the LogDao. No caching happens
    // in this class.
    return provideLogDao(tornerexDBProvider.get());
  }

  public static AppModule_ProvideLogDaoFactory create(Provider<TornerexDB> tornerexDBProvider) {
    return new AppModule_ProvideLogDaoFactory(tornerexDBProvider);
  }

  public static LogDao provideLogDao(TornerexDB tornerexDB) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLogDao(tornerexDB));
  }
}
