/*
 * Dagger factory for ProofOfPlayRepository, which depends only on the Java proof-of-play DAO. get
 * pulls the DAO from the provider and hands it to newInstance, which calls the injectable
 * constructor directly. create only wraps the provider.
 */
package com.tornerex.sign.json.online.data.local.repository.proofofplay;

import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProofOfPlayRepository_Factory implements Factory<ProofOfPlayRepository> {
  public final Provider<ProofOfPlayDaoJava> proofOfPlayDaoProvider;

  public ProofOfPlayRepository_Factory(Provider<ProofOfPlayDaoJava> proofOfPlayDaoProvider) {
    this.proofOfPlayDaoProvider = proofOfPlayDaoProvider;
  }

  @Override
  public ProofOfPlayRepository get() {
    // The provider is queried on every get, so whether repositories share one DAO depends on that
    // provider's binding.
    return newInstance(proofOfPlayDaoProvider.get());
  }

  public static ProofOfPlayRepository_Factory create(
      Provider<ProofOfPlayDaoJava> proofOfPlayDaoProvider) {
    return new ProofOfPlayRepository_Factory(proofOfPlayDaoProvider);
  }

  public static ProofOfPlayRepository newInstance(ProofOfPlayDaoJava proofOfPlayDao) {
    return new ProofOfPlayRepository(proofOfPlayDao);
  }
}
