/*
 * Supplies AnalyticsUtils: each get() takes a FirebaseAnalytics from its provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.tornerex.sign.json.online.utils.firebase.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; get() itself builds a new AnalyticsUtils on every
 * call, so single-instance behaviour must come from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsUtils_Factory implements Factory<AnalyticsUtils> {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsUtils_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsUtils get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static AnalyticsUtils_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsUtils_Factory(firebaseAnalyticsProvider);
  }

  public static AnalyticsUtils newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new AnalyticsUtils(firebaseAnalytics);
  }
}
