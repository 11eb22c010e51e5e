/*
 * Builds an ErrorLogViewModel from a SaveErrorLogUseCase and a GetErrorLogsUseCase, each drawn
 * from its provider when get is called. The class is unscoped, so every get returns a new view
 * model. Keeping one instance per screen is left to the ViewModel machinery that reads the Hilt
 * view-model map.
 */
package com.tornerex.sign.json.online.ui.errorlog;

import com.tornerex.sign.json.online.domain.usecase.errorlog.GetErrorLogsUseCase;
import com.tornerex.sign.json.online.domain.usecase.errorlog.SaveErrorLogUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorLogViewModel_Factory implements Factory<ErrorLogViewModel> {
  public final Provider<SaveErrorLogUseCase> saveErrorLogUseCaseProvider;

  public final Provider<GetErrorLogsUseCase> getErrorLogsUseCaseProvider;

  public ErrorLogViewModel_Factory(Provider<SaveErrorLogUseCase> saveErrorLogUseCaseProvider,
      Provider<GetErrorLogsUseCase> getErrorLogsUseCaseProvider) {
    this.saveErrorLogUseCaseProvider = saveErrorLogUseCaseProvider;
    this.getErrorLogsUseCaseProvider = getErrorLogsUseCaseProvider;
  }

  @Override
  public ErrorLogViewModel get() {
    // Both use cases are fetched on every call in constructor order, save first, then get. Their
    // scoping decides whether two view models share a use case instance.
    return newInstance(saveErrorLogUseCaseProvider.get(), getErrorLogsUseCaseProvider.get());
  }

  public static ErrorLogViewModel_Factory create(
      Provider<SaveErrorLogUseCase> saveErrorLogUseCaseProvider,
      Provider<GetErrorLogsUseCase> getErrorLogsUseCaseProvider) {
    return new ErrorLogViewModel_Factory(saveErrorLogUseCaseProvider, getErrorLogsUseCaseProvider);
  }

  public static ErrorLogViewModel newInstance(SaveErrorLogUseCase saveErrorLogUseCase,
      GetErrorLogsUseCase getErrorLogsUseCase) {
    return new ErrorLogViewModel(saveErrorLogUseCase, getErrorLogsUseCase);
  }
}
