/*
 * Dagger factory for AppHealthRepositoryImpl, whose only dependency is a Context. get asks the
 * context provider on each call and passes the result to newInstance, so each get call constructs
 * a new instance. create just wraps the provider.
 */
package com.tornerex.sign.json.online.data.repository.crash;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppHealthRepositoryImpl_Factory implements Factory<AppHealthRepositoryImpl> {
  public final Provider<Context> contextProvider;

  public AppHealthRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppHealthRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppHealthRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AppHealthRepositoryImpl_Factory(contextProvider);
  }

  // Being static, it lets a caller that already holds a Context build the repository without any
  // provider.
  public static AppHealthRepositoryImpl newInstance(Context context) {
    return new AppHealthRepositoryImpl(context);
  }
}
