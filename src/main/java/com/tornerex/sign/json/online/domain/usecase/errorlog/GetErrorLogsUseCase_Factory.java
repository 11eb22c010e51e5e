/*
 * Provides GetErrorLogsUseCase instances to Dagger from a single ErrorRepository provider. get()
 * resolves the repository and hands it to newInstance; create and the constructor only capture the
 * provider.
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
public final class GetErrorLogsUseCase_Factory implements Factory<GetErrorLogsUseCase> {
  public final Provider<ErrorRepository> errorRepositoryProvider;

  public GetErrorLogsUseCase_Factory(Provider<ErrorRepository> errorRepositoryProvider) {
    this.errorRepositoryProvider = errorRepositoryProvider;
  }

  @Override
  public GetErrorLogsUseCase get() {
    // The repository is looked up on each call, and a null provider would throw a
    // NullPointerException here rather than at construction.
    return newInstance(errorRepositoryProvider.get());
  }

  public static GetErrorLogsUseCase_Factory create(
      Provider<ErrorRepository> errorRepositoryProvider) {
    return new GetErrorLogsUseCase_Factory(errorRepositoryProvider);
  }

  public static GetErrorLogsUseCase newInstance(ErrorRepository errorRepository) {
    return new GetErrorLogsUseCase(errorRepository);
  }
}
