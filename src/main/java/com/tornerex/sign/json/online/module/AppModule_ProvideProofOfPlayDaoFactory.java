/*
 * Yields a ProofOfPlayDao by asking AppModule for it from a ProofOfPlayDB. On each get call the
 * database is pulled from its provider, the module is invoked with it, and the result is checked
 * for null before it is returned. The factory itself stores only the provider.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao;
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
public final class AppModule_ProvideProofOfPlayDaoFactory implements Factory<ProofOfPlayDao> {
  public final Provider<ProofOfPlayDB> proofOfPlayDBProvider;

  public AppModule_ProvideProofOfPlayDaoFactory(Provider<ProofOfPlayDB> proofOfPlayDBProvider) {
    this.proofOfPlayDBProvider = proofOfPlayDBProvider;
  }

  @Override
  public ProofOfPlayDao get() {
    // The database is fetched here, not in the constructor, so building the factory never creates
    // a ProofOfPlayDB.
    return provideProofOfPlayDao(proofOfPlayDBProvider.get());
  }

  public static AppModule_ProvideProofOfPlayDaoFactory create(Provider<ProofOfPlayDB> proofOfPlayDBProvider) {
    return new AppModule_ProvideProofOfPlayDaoFactory(proofOfPlayDBProvider);
  }

  public static ProofOfPlayDao provideProofOfPlayDao(ProofOfPlayDB proofOfPlayDB) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProofOfPlayDao(proofOfPlayDB));
  }
}
