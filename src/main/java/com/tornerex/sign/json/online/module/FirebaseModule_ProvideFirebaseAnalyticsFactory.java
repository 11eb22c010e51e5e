/*
 * Provides the FirebaseAnalytics that FirebaseModule.INSTANCE returns for the application context
 * read from the stored provider. The recorded qualifier ties that provider to the
 * ApplicationContext binding; the singleton scope is metadata only, and this class calls the
 * module on every get.
 */
package com.tornerex.sign.json.online.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FirebaseModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final Provider<Context> contextProvider;

  public FirebaseModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
