/*
 * Creates SaveErrorLogUseCase instances for Dagger around an ErrorRepository. The single provider
 * is held in a final field and resolved on each get() call, with newInstance doing the
 * construction so it can also be called directly with a resolved repository.
 */
package com.tornerex.sign.json.online.domain.usecase.errorlog;

import com.tornerex.sign.json.online.data.repository.error.ErrorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveErrorLogUseCase_Factory implements Factory<SaveErrorLogUseCase> {
  public final Provider<ErrorRepository> repositoryProvider;

  public SaveErrorLogUseCase_Factory(Provider<ErrorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveErrorLogUseCase get() {
    // Returns a new use case each time; this factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static SaveErrorLogUseCase_Factory create(
      Provider<ErrorRepository> repositoryProvider) {
    return new SaveErrorLogUseCase_Factory(repositoryProvider);
  }

  public static SaveErrorLogUseCase newInstance(ErrorRepository repository) {
    return new SaveErrorLogUseCase(repository);
  }
}
