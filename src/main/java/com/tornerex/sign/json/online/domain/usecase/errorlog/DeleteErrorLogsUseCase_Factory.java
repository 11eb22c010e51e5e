/*
 * Supplies DeleteErrorLogsUseCase instances to Dagger, each wrapping an ErrorRepository. The
 * provider is stored at construction and resolved only when get() runs, which then defers to
 * newInstance for the actual construction.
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
public final class DeleteErrorLogsUseCase_Factory implements Factory<DeleteErrorLogsUseCase> {
  /**
   * Typed to the ErrorRepository interface, so the concrete repository is whatever the graph binds
   * for it.
   */
  public final Provider<ErrorRepository> errorRepositoryProvider;

  public DeleteErrorLogsUseCase_Factory(Provider<ErrorRepository> errorRepositoryProvider) {
    this.errorRepositoryProvider = errorRepositoryProvider;
  }

  @Override
  public DeleteErrorLogsUseCase get() {
    // A new use case is built on every call; this factory keeps no instance of its own.
    return newInstance(errorRepositoryProvider.get());
  }

  public static DeleteErrorLogsUseCase_Factory create(
      Provider<ErrorRepository> errorRepositoryProvider) {
    return new DeleteErrorLogsUseCase_Factory(errorRepositoryProvider);
  }

  public static DeleteErrorLogsUseCase newInstance(ErrorRepository errorRepository) {
    return new DeleteErrorLogsUseCase(errorRepository);
  }
}
