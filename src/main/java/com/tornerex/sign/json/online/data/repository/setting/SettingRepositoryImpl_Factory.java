/*
 * Builds SettingRepositoryImpl instances for Dagger from four dependencies: an Android Context, a
 * LogDao, a CoroutineDispatcher and an AccountApi. The providers are captured at construction and
 * stay unresolved until get(), which asks each for a value and forwards them to newInstance. The
 * constructor, create, get() and newInstance all keep the same order of context, log DAO,
 * dispatcher and API, so adding a dependency means updating each of them together.
 */
package com.tornerex.sign.json.online.data.repository.setting;

import android.content.Context;

import com.tornerex.sign.json.online.data.local.dao.log.LogDao;
import com.tornerex.sign.json.online.data.remote.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingRepositoryImpl_Factory implements Factory<SettingRepositoryImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<LogDao> logDaoProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<AccountApi> apiProvider;

  public SettingRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<LogDao> logDaoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.logDaoProvider = logDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingRepositoryImpl get() {
    // All four providers are resolved on every call, left to right, and a new
    // SettingRepositoryImpl is returned each time.
    return newInstance(contextProvider.get(), logDaoProvider.get(), ioDispatcherProvider.get(), apiProvider.get());
  }

  public static SettingRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<LogDao> logDaoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountApi> apiProvider) {
    return new SettingRepositoryImpl_Factory(contextProvider, logDaoProvider, ioDispatcherProvider, apiProvider);
  }

  /**
   * Performs the only direct constructor call, so it is the single point that must follow changes
   * to the SettingRepositoryImpl constructor.
   */
  public static SettingRepositoryImpl newInstance(Context context, LogDao logDao,
      CoroutineDispatcher ioDispatcher, AccountApi api) {
    return new SettingRepositoryImpl(context, logDao, ioDispatcher, api);
  }
}
