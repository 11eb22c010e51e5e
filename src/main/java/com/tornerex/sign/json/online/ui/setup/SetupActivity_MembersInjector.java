/*
 * Fills four fields of a SetupActivity from providers: the constructor or create stores one
 * provider per dependency, and injectMembers pulls a value from each with get() and hands it to a
 * static per-field setter. The static setters write straight into the activity's fields, so those
 * fields must stay non-private and reachable from this package. Every injectMembers call asks each
 * provider again, so whether the activity gets a shared or a fresh object depends on how each
 * provider behaves.
 */
package com.tornerex.sign.json.online.ui.setup;

import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;
import com.tornerex.sign.json.online.utils.thread.NavExecutors;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public final Provider<ANRWatchDog> anrWatchDogProvider;

  public final Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider;

  public final Provider<NavExecutors> navExecutorsProvider;

  public SetupActivity_MembersInjector(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<NavExecutors> navExecutorsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.anrWatchDogProvider = anrWatchDogProvider;
    this.firebasePerformanceUtilsProvider = firebasePerformanceUtilsProvider;
    this.navExecutorsProvider = navExecutorsProvider;
  }

  /**
   * Only wraps the four providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<SetupActivity> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<NavExecutors> navExecutorsProvider) {
    return new SetupActivity_MembersInjector(firebaseAnalyticsProvider, anrWatchDogProvider, firebasePerformanceUtilsProvider, navExecutorsProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    // Fields are filled in a fixed order (analytics, watchdog, performance utils, executors); if a
    // provider throws, the sequence stops and the later fields stay unset.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectAnrWatchDog(instance, anrWatchDogProvider.get());
    injectFirebasePerformanceUtils(instance, firebasePerformanceUtilsProvider.get());
    injectNavExecutors(instance, navExecutorsProvider.get());
  }

  /**
   * The annotation names the target field as a string; this setter and the three below it assign
   * their argument as given, null included, with no checks.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setup.SetupActivity.firebaseAnalytics")
  public static void injectFirebaseAnalytics(SetupActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setup.SetupActivity.anrWatchDog")
  public static void injectAnrWatchDog(SetupActivity instance, ANRWatchDog anrWatchDog) {
    instance.anrWatchDog = anrWatchDog;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setup.SetupActivity.firebasePerformanceUtils")
  public static void injectFirebasePerformanceUtils(SetupActivity instance,
      FirebasePerformanceUtils firebasePerformanceUtils) {
    instance.firebasePerformanceUtils = firebasePerformanceUtils;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.setup.SetupActivity.navExecutors")
  public static void injectNavExecutors(SetupActivity instance, NavExecutors navExecutors) {
    instance.navExecutors = navExecutors;
  }
}
