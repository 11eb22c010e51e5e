/*
 * Dagger factory that builds a POPDataRepository from two DAO providers. create only stores the
 * providers. get resolves both providers and passes the results to newInstance. The factory caches
 * nothing itself, so every get call constructs a new repository object.
 */
package com.tornerex.sign.json.online.data.local.repository.proofofplay;

import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao;
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class POPDataRepository_Factory implements Factory<POPDataRepository> {
  public final Provider<POPDataDao> popDataDaoProvider;

  public final Provider<ProofOfPlayDao> proofOfPlayDaoProvider;

  public POPDataRepository_Factory(Provider<POPDataDao> popDataDaoProvider,
      Provider<ProofOfPlayDao> proofOfPlayDaoProvider) {
    this.popDataDaoProvider = popDataDaoProvider;
    this.proofOfPlayDaoProvider = proofOfPlayDaoProvider;
  }

  @Override
  public POPDataRepository get() {
    // Both providers are asked again on every call, in constructor order with the pop data DAO
    // first, so whether the DAOs are shared depends on their bindings.
    return newInstance(popDataDaoProvider.get(), proofOfPlayDaoProvider.get());
  }

  public static POPDataRepository_Factory create(Provider<POPDataDao> popDataDaoProvider,
      Provider<ProofOfPlayDao> proofOfPlayDaoProvider) {
    return new POPDataRepository_Factory(popDataDaoProvider, proofOfPlayDaoProvider);
  }

  // Builds the repository straight from DAOs the caller already holds, with no providers involved.
  public static POPDataRepository newInstance(POPDataDao popDataDao,
      ProofOfPlayDao proofOfPlayDao) {
    return new POPDataRepository(popDataDao, proofOfPlayDao);
  }
}
