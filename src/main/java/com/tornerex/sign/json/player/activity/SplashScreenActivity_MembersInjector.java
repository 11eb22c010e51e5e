/*
 * Fills the injected field of SplashScreenActivity. It keeps a provider for
 * FirebasePerformanceUtils, and injectMembers asks that provider for an instance and assigns it to
 * the activity's public firebasePerformanceUtils field. The static helper does the same assignment
 * directly, which is why that field cannot be private.
 */
package com.tornerex.sign.json.player.activity;

import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  public final Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider) {
    this.firebasePerformanceUtilsProvider = firebasePerformanceUtilsProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider) {
    return new SplashScreenActivity_MembersInjector(firebasePerformanceUtilsProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // get() is called once per injection; whether it returns a shared instance depends on how the
    // provider is bound.
    injectFirebasePerformanceUtils(instance, firebasePerformanceUtilsProvider.get());
  }

  @InjectedFieldSignature("com.tornerex.sign.json.player.activity.SplashScreenActivity.firebasePerformanceUtils")
  public static void injectFirebasePerformanceUtils(SplashScreenActivity instance,
      FirebasePerformanceUtils firebasePerformanceUtils) {
    instance.firebasePerformanceUtils = firebasePerformanceUtils;
  }
}
