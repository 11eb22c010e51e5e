/*
 * Builds SettingViewModel instances for Dagger: get asks one provider for the Application and
 * another for the SettingUseCase, then passes both to newInstance, which calls the constructor.
 */
package com.tornerex.sign.json.online.ui.setting;

import android.app.Application;

import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  public final Provider<Application> appProvider;

  public final Provider<SettingUseCase> settingUseCaseProvider;

  public SettingViewModel_Factory(Provider<Application> appProvider,
      Provider<SettingUseCase> settingUseCaseProvider) {
    this.appProvider = appProvider;
    this.settingUseCaseProvider = settingUseCaseProvider;
  }

  @Override
  public SettingViewModel get() {
    // The application is requested before the use case, and each call creates a new view model;
    // two calls give two distinct objects that share whatever the providers return.
    return newInstance(appProvider.get(), settingUseCaseProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<Application> appProvider,
      Provider<SettingUseCase> settingUseCaseProvider) {
    return new SettingViewModel_Factory(appProvider, settingUseCaseProvider);
  }

  public static SettingViewModel newInstance(Application app, SettingUseCase settingUseCase) {
    return new SettingViewModel(app, settingUseCase);
  }
}
