/*
 * Builds ErrorLogHelper objects from an AccountApi and a Context: each get() fetches both from
 * their providers, api first, and passes them to newInstance, which calls the constructor.
 */
package com.tornerex.sign.json.online.utils.error;

import android.content.Context;

import com.tornerex.sign.json.online.data.remote.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope means no scope is recorded, so this factory makes a new ErrorLogHelper on every
 * get(); the qualifier marks the Context as the application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ErrorLogHelper_Factory implements Factory<ErrorLogHelper> {
  public final Provider<AccountApi> apiProvider;

  public final Provider<Context> contextProvider;

  public ErrorLogHelper_Factory(Provider<AccountApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorLogHelper get() {
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static ErrorLogHelper_Factory create(Provider<AccountApi> apiProvider,
      Provider<Context> contextProvider) {
    return new ErrorLogHelper_Factory(apiProvider, contextProvider);
  }

  public static ErrorLogHelper newInstance(AccountApi api, Context context) {
    return new ErrorLogHelper(api, context);
  }
}
