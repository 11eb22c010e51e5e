/*
 * Gives out a POPDataDao drawn from the ProofOfPlayDB through AppModule's providePOPDao. The
 * ProofOfPlayDB is requested from its provider each time get runs, never during construction. The
 * returned DAO is checked for null before it is handed back.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao;
import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePOPDaoFactory implements Factory<POPDataDao> {
  public final Provider<ProofOfPlayDB> proofOfPlayDBProvider;

  public AppModule_ProvidePOPDaoFactory(Provider<ProofOfPlayDB> proofOfPlayDBProvider) {
    this.proofOfPlayDBProvider = proofOfPlayDBProvider;
  }

  @Override
  public POPDataDao get() {
    return providePOPDao(proofOfPlayDBProvider.get());
  }

  public static AppModule_ProvidePOPDaoFactory create(Provider<ProofOfPlayDB> proofOfPlayDBProvider) {
    return new AppModule_ProvidePOPDaoFactory(proofOfPlayDBProvider);
  }

  public static POPDataDao providePOPDao(ProofOfPlayDB proofOfPlayDB) {
    // A null DAO from the module raises NullPointerException here, so injection fails at once.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePOPDao(proofOfPlayDB));
  }
}
