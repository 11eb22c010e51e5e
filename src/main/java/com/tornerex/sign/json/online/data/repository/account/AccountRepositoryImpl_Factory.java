/*
 * Dagger factory that assembles AccountRepositoryImpl from four dependencies: a Context, a
 * NetworkProvider, the AccountApi and a coroutine dispatcher. create stores the four providers.
 * get resolves them and passes the results to newInstance, which calls the constructor directly.
 * The factory holds no instance, so each get call constructs a new repository.
 */
package com.tornerex.sign.json.online.data.repository.account;

import android.content.Context;

import com.tornerex.sign.json.online.data.remote.api.AccountApi;
import com.tornerex.sign.json.online.network.NetworkProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  // Which Context arrives here is decided by its binding, not by this factory.
  public final Provider<Context> contextProvider;

  // Despite the name, this field holds a Provider of NetworkProvider, and get calls its get to
  // obtain the NetworkProvider itself.
  public final Provider<NetworkProvider> networkProvider;

  public final Provider<AccountApi> apiProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<NetworkProvider> networkProvider, Provider<AccountApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // All four providers are queried on every call in constructor argument order, and none of
    // their results is kept here.
    return newInstance(contextProvider.get(), networkProvider.get(), apiProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<NetworkProvider> networkProvider, Provider<AccountApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountRepositoryImpl_Factory(contextProvider, networkProvider, apiProvider, ioDispatcherProvider);
  }

  // Takes dependencies the caller has already resolved and skips the providers entirely.
  public static AccountRepositoryImpl newInstance(Context context, NetworkProvider networkProvider,
      AccountApi api, CoroutineDispatcher ioDispatcher) {
    return new AccountRepositoryImpl(context, networkProvider, api, ioDispatcher);
  }
}
