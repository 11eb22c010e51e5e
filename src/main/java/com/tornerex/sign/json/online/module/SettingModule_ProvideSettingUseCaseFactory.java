/*
 * Exposes a SettingUseCaseImpl under the SettingUseCase interface by passing it through
 * SettingModule.INSTANCE.provideSettingUseCase. get() resolves the implementation provider each
 * time, and the static method rejects a null return. There is no scope and no caching, so whether
 * callers share one use case depends entirely on how SettingUseCaseImpl itself is provided.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCase;
import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCaseImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SettingModule_ProvideSettingUseCaseFactory implements Factory<SettingUseCase> {
  /**
   * Source of the concrete implementation; the interface binding is only as fresh as what this
   * provider returns.
   */
  public final Provider<SettingUseCaseImpl> settingUseCaseImplProvider;

  public SettingModule_ProvideSettingUseCaseFactory(
      Provider<SettingUseCaseImpl> settingUseCaseImplProvider) {
    this.settingUseCaseImplProvider = settingUseCaseImplProvider;
  }

  @Override
  public SettingUseCase get() {
    return provideSettingUseCase(settingUseCaseImplProvider.get());
  }

  public static SettingModule_ProvideSettingUseCaseFactory create(
      Provider<SettingUseCaseImpl> settingUseCaseImplProvider) {
    return new SettingModule_ProvideSettingUseCaseFactory(settingUseCaseImplProvider);
  }

  public static SettingUseCase provideSettingUseCase(SettingUseCaseImpl settingUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(SettingModule.INSTANCE.provideSettingUseCase(settingUseCaseImpl));
  }
}
