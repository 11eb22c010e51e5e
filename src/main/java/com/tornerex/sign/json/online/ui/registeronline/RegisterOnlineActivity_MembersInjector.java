/*
 * Fills the six dependency fields of a RegisterOnlineActivity from Dagger providers. The
 * constructor or create captures one provider per field, and injectMembers then pulls a value from
 * each provider. It hands each value to the matching static inject method, which writes the
 * activity's field directly, so those fields on the activity cannot be private. The static methods
 * can also be called alone to set a single field.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import android.content.SharedPreferences;

import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;
import com.tornerex.sign.json.online.utils.thread.NavExecutors;
import com.fensarel.extmanager.device.TDeviceManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RegisterOnlineActivity_MembersInjector implements MembersInjector<RegisterOnlineActivity> {
  /**
   * Source for the sharedPreferences field, held but not queried until injectMembers runs; the
   * other provider fields follow the same pattern, one per injected field.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public final Provider<ANRWatchDog> anrWatchDogProvider;

  public final Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider;

  public final Provider<NavExecutors> navExecutorsProvider;

  public final Provider<TDeviceManager> tDeviceManagerProvider;

  /**
   * Only stores the providers and asks nothing of them, so a dependency that is costly or not
   * ready yet is left untouched until injectMembers.
   */
  public RegisterOnlineActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<NavExecutors> navExecutorsProvider,
      Provider<TDeviceManager> tDeviceManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.anrWatchDogProvider = anrWatchDogProvider;
    this.firebasePerformanceUtilsProvider = firebasePerformanceUtilsProvider;
    this.navExecutorsProvider = navExecutorsProvider;
    this.tDeviceManagerProvider = tDeviceManagerProvider;
  }

  /**
   * Static factory returning the injector through the MembersInjector interface, with arguments in
   * the constructor's order.
   */
  public static MembersInjector<RegisterOnlineActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<NavExecutors> navExecutorsProvider,
      Provider<TDeviceManager> tDeviceManagerProvider) {
    return new RegisterOnlineActivity_MembersInjector(sharedPreferencesProvider, firebaseAnalyticsProvider, anrWatchDogProvider, firebasePerformanceUtilsProvider, navExecutorsProvider, tDeviceManagerProvider);
  }

  /**
   * Calls get exactly once on each provider per call and assigns the results in the order shown.
   * If a provider throws, for example the fourth one, the three fields before it stay set and the
   * two after it stay unset. Calling this twice on one activity requests every value again and
   * overwrites the fields.
   */
  @Override
  public void injectMembers(RegisterOnlineActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectAnrWatchDog(instance, anrWatchDogProvider.get());
    injectFirebasePerformanceUtils(instance, firebasePerformanceUtilsProvider.get());
    injectNavExecutors(instance, navExecutorsProvider.get());
    injectTDeviceManager(instance, tDeviceManagerProvider.get());
  }

  /**
   * Writes the value straight into the field with no null check, so a null argument is stored as
   * null and a null instance throws NullPointerException. The annotation records which field this
   * method writes.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity.sharedPreferences")
  public static void injectSharedPreferences(RegisterOnlineActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity.firebaseAnalytics")
  public static void injectFirebaseAnalytics(RegisterOnlineActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity.anrWatchDog")
  public static void injectAnrWatchDog(RegisterOnlineActivity instance, ANRWatchDog anrWatchDog) {
    instance.anrWatchDog = anrWatchDog;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity.firebasePerformanceUtils")
  public static void injectFirebasePerformanceUtils(RegisterOnlineActivity instance,
      FirebasePerformanceUtils firebasePerformanceUtils) {
    instance.firebasePerformanceUtils = firebasePerformanceUtils;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity.navExecutors")
  public static void injectNavExecutors(RegisterOnlineActivity instance,
      NavExecutors navExecutors) {
    instance.navExecutors = navExecutors;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity.tDeviceManager")
  public static void injectTDeviceManager(RegisterOnlineActivity instance,
      TDeviceManager tDeviceManager) {
    instance.tDeviceManager = tDeviceManager;
  }
}
