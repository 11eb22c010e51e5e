/*
 * Builds SettingUseCaseImpl objects for dependency injection by taking a SettingRepository from
 * the stored provider and passing it to the constructor. No scope is recorded, and nothing in this
 * class caches a result.
 */
package com.tornerex.sign.json.online.domain.usecase.setting;

import com.tornerex.sign.json.online.data.repository.setting.SettingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingUseCaseImpl_Factory implements Factory<SettingUseCaseImpl> {
  public final Provider<SettingRepository> repositoryProvider;

  public SettingUseCaseImpl_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingUseCaseImpl get() {
    // The repository is fetched when get is called, not when the factory is built, so each call
    // returns a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static SettingUseCaseImpl_Factory create(
      Provider<SettingRepository> repositoryProvider) {
    return new SettingUseCaseImpl_Factory(repositoryProvider);
  }

  public static SettingUseCaseImpl newInstance(SettingRepository repository) {
    return new SettingUseCaseImpl(repository);
  }
}
