/*
 * Supplies FirebasePerformanceUtils: get() takes a FirebasePerformance from its provider and hands
 * it to newInstance, which calls the constructor, while create and the public constructor only
 * store the provider.
 */
package com.tornerex.sign.json.online.utils.firebase.perfomance;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded and get() never caches, so each call builds a separate
 * FirebasePerformanceUtils, including each time SetupActivity_MembersInjector asks for one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebasePerformanceUtils_Factory implements Factory<FirebasePerformanceUtils> {
  public final Provider<FirebasePerformance> firebasePerformanceProvider;

  public FirebasePerformanceUtils_Factory(
      Provider<FirebasePerformance> firebasePerformanceProvider) {
    this.firebasePerformanceProvider = firebasePerformanceProvider;
  }

  @Override
  public FirebasePerformanceUtils get() {
    return newInstance(firebasePerformanceProvider.get());
  }

  public static FirebasePerformanceUtils_Factory create(
      Provider<FirebasePerformance> firebasePerformanceProvider) {
    return new FirebasePerformanceUtils_Factory(firebasePerformanceProvider);
  }

  public static FirebasePerformanceUtils newInstance(
      FirebasePerformance firebasePerformance) {
    return new FirebasePerformanceUtils(firebasePerformance);
  }
}
