/*
 * Assembles a SettingRepository from four inputs, all passed to
 * SettingModule.INSTANCE.provideSettingRepository: the application Context, a LogDao, the
 * IoDispatcher-qualified CoroutineDispatcher and an AccountApi. The four providers are captured
 * once at construction and read on every get(). The qualifier metadata names two qualifiers, one
 * for the Context and one for the dispatcher, while the DAO and API are unqualified. No scope is
 * recorded, and a null from the module becomes an exception.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.tornerex.sign.json.online.data.local.dao.log.LogDao;
import com.tornerex.sign.json.online.data.remote.api.AccountApi;
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.tornerex.sign.json.online.di.IoDispatcher"
})
@DaggerGenerated
@ScopeMetadata
public final class SettingModule_ProvideSettingRepositoryFactory implements Factory<SettingRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<LogDao> daoProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<AccountApi> apiProvider;

  public SettingModule_ProvideSettingRepositoryFactory(Provider<Context> contextProvider,
      Provider<LogDao> daoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingRepository get() {
    // Providers are resolved left to right, context first and API last. An exception from any of
    // them stops the build before the module runs.
    return provideSettingRepository(contextProvider.get(), daoProvider.get(), ioDispatcherProvider.get(), apiProvider.get());
  }

  public static SettingModule_ProvideSettingRepositoryFactory create(
      Provider<Context> contextProvider, Provider<LogDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AccountApi> apiProvider) {
    return new SettingModule_ProvideSettingRepositoryFactory(contextProvider, daoProvider, ioDispatcherProvider, apiProvider);
  }

  public static SettingRepository provideSettingRepository(Context context, LogDao dao,
      CoroutineDispatcher ioDispatcher, AccountApi api) {
    return Preconditions.checkNotNullFromProvides(SettingModule.INSTANCE.provideSettingRepository(context, dao, ioDispatcher, api));
  }
}
