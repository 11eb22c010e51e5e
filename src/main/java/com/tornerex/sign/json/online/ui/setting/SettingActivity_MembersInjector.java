/*
 * Fills the five dependency fields of a SettingActivity from Dagger providers. The constructor or
 * create captures one provider per field, and injectMembers pulls a value from each one. It hands
 * each value to the matching static inject method, which assigns the activity's field directly, so
 * those fields cannot be private. The static methods can also set one field alone.
 */
package com.tornerex.sign.json.online.ui.setting;

import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;
import com.tornerex.sign.json.online.utils.thread.NavExecutors;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  /**
   * One provider per injected field, each read only inside injectMembers.
   */
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public final Provider<ANRWatchDog> anrWatchDogProvider;

  public final Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider;

  public final Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider;

  public final Provider<NavExecutors> navExecutorsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injection.
   */
  public SettingActivity_MembersInjector(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider,
      Provider<NavExecutors> navExecutorsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.anrWatchDogProvider = anrWatchDogProvider;
    this.firebasePerformanceUtilsProvider = firebasePerformanceUtilsProvider;
    this.proofOfPlayRepositoryProvider = proofOfPlayRepositoryProvider;
    this.navExecutorsProvider = navExecutorsProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface, with arguments in the
   * constructor's order.
   */
  public static MembersInjector<SettingActivity> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider,
      Provider<NavExecutors> navExecutorsProvider) {
    return new SettingActivity_MembersInjector(firebaseAnalyticsProvider, anrWatchDogProvider, firebasePerformanceUtilsProvider, proofOfPlayRepositoryProvider, navExecutorsProvider);
  }

  /**
   * Calls get once on each provider and assigns the results in the order shown, with
   * proofOfPlayRepository fourth. A provider that throws leaves the earlier fields set and the
   * later ones unset; a failure at the repository, for example, leaves navExecutors unset. Calling
   * this again requests every value again and overwrites the fields.
   */
  @Override
  public void injectMembers(SettingActivity instance) {
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectAnrWatchDog(instance, anrWatchDogProvider.get());
    injectFirebasePerformanceUtils(instance, firebasePerformanceUtilsProvider.get());
    injectProofOfPlayRepository(instance, proofOfPlayRepositoryProvider.get());
    injectNavExecutors(instance, navExecutorsProvider.get());
  }

  /**
   * Direct field write with no checks: a null value is stored as null, and a null instance throws
   * NullPointerException. The annotation names the field written.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setting.SettingActivity.firebaseAnalytics")
  public static void injectFirebaseAnalytics(SettingActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setting.SettingActivity.anrWatchDog")
  public static void injectAnrWatchDog(SettingActivity instance, ANRWatchDog anrWatchDog) {
    instance.anrWatchDog = anrWatchDog;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setting.SettingActivity.firebasePerformanceUtils")
  public static void injectFirebasePerformanceUtils(SettingActivity instance,
      FirebasePerformanceUtils firebasePerformanceUtils) {
    instance.firebasePerformanceUtils = firebasePerformanceUtils;
  }

  /**
   * Sets proofOfPlayRepository, a field the register-online injector has no counterpart for, in
   * the same direct way.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setting.SettingActivity.proofOfPlayRepository")
  public static void injectProofOfPlayRepository(SettingActivity instance,
      ProofOfPlayRepository proofOfPlayRepository) {
    instance.proofOfPlayRepository = proofOfPlayRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setting.SettingActivity.navExecutors")
  public static void injectNavExecutors(SettingActivity instance, NavExecutors navExecutors) {
    instance.navExecutors = navExecutors;
  }
}
