/*
 * Supplies a LogDaoJava from TornerexDB through AppModule, the same way as the LogDao binding but
 * for the separate LogDaoJava type. The database comes from its provider only when get runs.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.log.LogDaoJava;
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
public final class AppModule_ProvideLogDaoJavaFactory implements Factory<LogDaoJava> {
  public final Provider<TornerexDB> tornerexDBProvider;

  public AppModule_ProvideLogDaoJavaFactory(Provider<TornerexDB> tornerexDBProvider) {
    this.tornerexDBProvider = tornerexDBProvider;
  }

  @Override
  public LogDaoJava get() {
    return provideLogDaoJava(tornerexDBProvider.get());
  }

  public static AppModule_ProvideLogDaoJavaFactory create(Provider<TornerexDB> tornerexDBProvider) {
    return new AppModule_ProvideLogDaoJavaFactory(tornerexDBProvider);
  }

  public static LogDaoJava provideLogDaoJava(TornerexDB tornerexDB) {
    // NullPointerException is thrown here if the module returns null, so a null DAO shows up at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLogDaoJava(tornerexDB));
  }
}
