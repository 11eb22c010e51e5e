/*
 * Supplies a ProofOfPlayDaoJava, a separate DAO type from ProofOfPlayDao, taken from the
 * ProofOfPlayDB through AppModule.provideProofOfPlayDaoJava. The database provider is read only in
 * get, and a null returned by the module is rejected before injection.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava;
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
public final class AppModule_ProvideProofOfPlayDaoJavaFactory implements Factory<ProofOfPlayDaoJava> {
  public final Provider<ProofOfPlayDB> proofOfPlayDBProvider;

  public AppModule_ProvideProofOfPlayDaoJavaFactory(Provider<ProofOfPlayDB> proofOfPlayDBProvider) {
    this.proofOfPlayDBProvider = proofOfPlayDBProvider;
  }

  @Override
  public ProofOfPlayDaoJava get() {
    // Runs on every request: the database is fetched again and the module is asked anew, since
    // this class keeps no cached DAO.
    return provideProofOfPlayDaoJava(proofOfPlayDBProvider.get());
  }

  public static AppModule_ProvideProofOfPlayDaoJavaFactory create(
      Provider<ProofOfPlayDB> proofOfPlayDBProvider) {
    return new AppModule_ProvideProofOfPlayDaoJavaFactory(proofOfPlayDBProvider);
  }

  public static ProofOfPlayDaoJava provideProofOfPlayDaoJava(ProofOfPlayDB proofOfPlayDB) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProofOfPlayDaoJava(proofOfPlayDB));
  }
}
