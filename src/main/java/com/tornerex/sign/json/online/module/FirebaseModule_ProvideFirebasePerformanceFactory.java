/*
 * Supplies the FirebasePerformance that FirebaseModule.INSTANCE returns, and
 * Preconditions.checkNotNullFromProvides turns a null result into an exception. The factory needs
 * no inputs, so one shared stateless object serves every caller.
 */
package com.tornerex.sign.json.online.module;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class FirebaseModule_ProvideFirebasePerformanceFactory implements Factory<FirebasePerformance> {
  @Override
  public FirebasePerformance get() {
    return provideFirebasePerformance();
  }

  public static FirebaseModule_ProvideFirebasePerformanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePerformance provideFirebasePerformance() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebasePerformance());
  }

  public static final class InstanceHolder {
    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, when create() first touches this
     * class.
     */
    public static final FirebaseModule_ProvideFirebasePerformanceFactory INSTANCE = new FirebaseModule_ProvideFirebasePerformanceFactory();
  }
}
