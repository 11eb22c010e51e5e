/*
 * Fills five injected fields of a MainActivity from the providers it is built with. The
 * constructor or create stores one provider per dependency, and injectMembers then pulls a value
 * from each provider and hands it to the matching static setter. The static setters write straight
 * into MainActivity fields, so those fields must be visible within this package. The class holds
 * no state apart from the five providers, so one instance can inject any number of activities.
 */
package com.tornerex.sign.json.player.activity;

import android.media.projection.MediaProjectionManager;

import com.github.anrwatchdog.ANRWatchDog;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is read once per injectMembers call, so every injection asks it again rather
   * than reusing an earlier value.
   */
  public final Provider<ANRWatchDog> anrWatchDogProvider;

  public final Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider;

  public final Provider<MediaProjectionManager> mediaProjectionManagerProvider;

  public final Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider;

  public final Provider<POPDataRepository> popDataRepositoryProvider;

  /**
   * The providers are stored without null checks, and a null one only fails later with a
   * NullPointerException when injectMembers calls get on it.
   */
  public MainActivity_MembersInjector(Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<MediaProjectionManager> mediaProjectionManagerProvider,
      Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider,
      Provider<POPDataRepository> popDataRepositoryProvider) {
    this.anrWatchDogProvider = anrWatchDogProvider;
    this.firebasePerformanceUtilsProvider = firebasePerformanceUtilsProvider;
    this.mediaProjectionManagerProvider = mediaProjectionManagerProvider;
    this.proofOfPlayRepositoryProvider = proofOfPlayRepositoryProvider;
    this.popDataRepositoryProvider = popDataRepositoryProvider;
  }

  /**
   * Static factory that does nothing beyond calling the constructor with the same five providers
   * in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<FirebasePerformanceUtils> firebasePerformanceUtilsProvider,
      Provider<MediaProjectionManager> mediaProjectionManagerProvider,
      Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider,
      Provider<POPDataRepository> popDataRepositoryProvider) {
    return new MainActivity_MembersInjector(anrWatchDogProvider, firebasePerformanceUtilsProvider, mediaProjectionManagerProvider, proofOfPlayRepositoryProvider, popDataRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fields are set in a fixed order from anrWatchDog to popDataRepository; if a provider
    // throws partway, the fields already assigned stay set and the rest keep their old values.
    injectAnrWatchDog(instance, anrWatchDogProvider.get());
    injectFirebasePerformanceUtils(instance, firebasePerformanceUtilsProvider.get());
    injectMediaProjectionManager(instance, mediaProjectionManagerProvider.get());
    injectProofOfPlayRepository(instance, proofOfPlayRepositoryProvider.get());
    injectPopDataRepository(instance, popDataRepositoryProvider.get());
  }

  /**
   * Each static setter overwrites its field with no null check, so passing null clears the field;
   * they also let a test set one field directly without building providers.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.player.activity.MainActivity.anrWatchDog")
  public static void injectAnrWatchDog(MainActivity instance, ANRWatchDog anrWatchDog) {
    instance.anrWatchDog = anrWatchDog;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.player.activity.MainActivity.firebasePerformanceUtils")
  public static void injectFirebasePerformanceUtils(MainActivity instance,
      FirebasePerformanceUtils firebasePerformanceUtils) {
    instance.firebasePerformanceUtils = firebasePerformanceUtils;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.player.activity.MainActivity.mediaProjectionManager")
  public static void injectMediaProjectionManager(MainActivity instance,
      MediaProjectionManager mediaProjectionManager) {
    // The value comes straight from mediaProjectionManagerProvider.get() in injectMembers, with no
    // extra handling here.
    instance.mediaProjectionManager = mediaProjectionManager;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.player.activity.MainActivity.proofOfPlayRepository")
  public static void injectProofOfPlayRepository(MainActivity instance,
      ProofOfPlayRepository proofOfPlayRepository) {
    instance.proofOfPlayRepository = proofOfPlayRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.player.activity.MainActivity.popDataRepository")
  public static void injectPopDataRepository(MainActivity instance,
      POPDataRepository popDataRepository) {
    // This is the last assignment made by injectMembers, so popDataRepository is set only after
    // the other four providers have returned.
    instance.popDataRepository = popDataRepository;
  }
}
