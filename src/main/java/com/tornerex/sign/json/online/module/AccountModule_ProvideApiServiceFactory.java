/*
 * Produces the AccountApi by handing a Retrofit instance to AccountModule and rejecting a null
 * result. The Retrofit object is taken from its provider only when get is called, so building this
 * factory does not force Retrofit to be created.
 */
package com.tornerex.sign.json.online.module;

import com.tornerex.sign.json.online.data.remote.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountModule_ProvideApiServiceFactory implements Factory<AccountApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AccountModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideApiService(retrofitProvider.get());
  }

  public static AccountModule_ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AccountModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static AccountApi provideApiService(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so an injected AccountApi is never
    // null.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideApiService(retrofit));
  }
}
