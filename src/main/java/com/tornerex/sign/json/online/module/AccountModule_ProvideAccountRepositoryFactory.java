/*
 * Supplies the AccountRepository that AccountModule builds from four inputs: the application
 * context, the account API, the IO coroutine dispatcher and a NetworkProvider. Each input comes
 * from its own provider and is read only when get runs. The values are then passed by position to
 * the module method, and its non-null result is returned. The qualifier metadata records which
 * context and dispatcher bindings these providers must come from.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.tornerex.sign.json.online.data.remote.api.AccountApi;
import com.tornerex.sign.json.online.data.repository.account.AccountRepository;
import com.tornerex.sign.json.online.network.NetworkProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.tornerex.sign.json.online.di.IoDispatcher"
})
@DaggerGenerated
public final class AccountModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  // Must yield the application-level context, as the ApplicationContext qualifier recorded on the
  // class requires.
  public final Provider<Context> contextProvider;

  public final Provider<AccountApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<NetworkProvider> networkProvider;

  public AccountModule_ProvideAccountRepositoryFactory(Provider<Context> contextProvider,
      Provider<AccountApi> apiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NetworkProvider> networkProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public AccountRepository get() {
    // Argument order matters: context, api, dispatcher, then network provider, matching the
    // parameters of provideAccountRepository. Each provider is asked once per call.
    return provideAccountRepository(contextProvider.get(), apiProvider.get(), ioDispatcherProvider.get(), networkProvider.get());
  }

  public static AccountModule_ProvideAccountRepositoryFactory create(Provider<Context> contextProvider,
      Provider<AccountApi> apiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NetworkProvider> networkProvider) {
    return new AccountModule_ProvideAccountRepositoryFactory(contextProvider, apiProvider, ioDispatcherProvider, networkProvider);
  }

  public static AccountRepository provideAccountRepository(Context context, AccountApi api,
      CoroutineDispatcher ioDispatcher, NetworkProvider networkProvider) {
    // A null from the module method raises NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideAccountRepository(context, api, ioDispatcher, networkProvider));
  }
}
