/*
 * Fills the injected fields of the application object. The constructor or create() stores one
 * Provider per dependency without resolving any of them. injectMembers then calls get() on each
 * provider once and passes the result to the matching static setter, in a fixed order. Scoped
 * providers hand back their shared instance, and unscoped ones build a new object on each call.
 * The public static setters take a value that is already resolved, so one field can be set without
 * running the whole injector.
 */
package com.tornerex.sign.json;

import android.media.projection.MediaProjectionManager;

import androidx.hilt.work.HiltWorkerFactory;

import com.github.anrwatchdog.ANRWatchDog;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository;
import com.tornerex.sign.json.online.data.repository.account.AccountRepository;
import com.tornerex.sign.json.online.data.repository.crash.AppHealthRepository;
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository;
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository;
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository;
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository;
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TornerexSignApp_MembersInjector implements MembersInjector<TornerexSignApp> {
  /**
   * Providers are kept unresolved until injectMembers runs, so building this injector does not
   * construct any dependency.
   */
  public final Provider<HiltWorkerFactory> workerFactoryProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<LayoutMappingRepository> layoutMappingRepositoryProvider;

  public final Provider<LayoutRepository> layoutRepositoryProvider;

  public final Provider<ANRWatchDog> anrWatchDogProvider;

  public final Provider<MediaProjectionManager> mediaProjectionManagerProvider;

  public final Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider;

  public final Provider<POPDataRepository> popDataRepositoryProvider;

  public final Provider<POPRepository> popRepositoryProvider;

  public final Provider<SettingRepository> settingRepositoryProvider;

  /**
   * The provider's type is ErrorRepository, but it fills the application field named
   * errorLogRepository.
   */
  public final Provider<ErrorRepository> errorLogRepositoryProvider;

  public final Provider<AppHealthRepository> appHealthRepositoryProvider;

  /**
   * Stores the references with no null checks; a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public TornerexSignApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LayoutMappingRepository> layoutMappingRepositoryProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<MediaProjectionManager> mediaProjectionManagerProvider,
      Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider,
      Provider<POPDataRepository> popDataRepositoryProvider,
      Provider<POPRepository> popRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<ErrorRepository> errorLogRepositoryProvider,
      Provider<AppHealthRepository> appHealthRepositoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.layoutMappingRepositoryProvider = layoutMappingRepositoryProvider;
    this.layoutRepositoryProvider = layoutRepositoryProvider;
    this.anrWatchDogProvider = anrWatchDogProvider;
    this.mediaProjectionManagerProvider = mediaProjectionManagerProvider;
    this.proofOfPlayRepositoryProvider = proofOfPlayRepositoryProvider;
    this.popDataRepositoryProvider = popDataRepositoryProvider;
    this.popRepositoryProvider = popRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.errorLogRepositoryProvider = errorLogRepositoryProvider;
    this.appHealthRepositoryProvider = appHealthRepositoryProvider;
  }

  /**
   * The argument order must match the constructor's, because the providers are passed through by
   * position and several share no type that would catch a swap.
   */
  public static MembersInjector<TornerexSignApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LayoutMappingRepository> layoutMappingRepositoryProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<ANRWatchDog> anrWatchDogProvider,
      Provider<MediaProjectionManager> mediaProjectionManagerProvider,
      Provider<ProofOfPlayRepository> proofOfPlayRepositoryProvider,
      Provider<POPDataRepository> popDataRepositoryProvider,
      Provider<POPRepository> popRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<ErrorRepository> errorLogRepositoryProvider,
      Provider<AppHealthRepository> appHealthRepositoryProvider) {
    return new TornerexSignApp_MembersInjector(workerFactoryProvider, accountRepositoryProvider, layoutMappingRepositoryProvider, layoutRepositoryProvider, anrWatchDogProvider, mediaProjectionManagerProvider, proofOfPlayRepositoryProvider, popDataRepositoryProvider, popRepositoryProvider, settingRepositoryProvider, errorLogRepositoryProvider, appHealthRepositoryProvider);
  }

  /**
   * Each get() may build a whole dependency graph. If one throws, the assignments after it never
   * run and those fields keep their default null.
   */
  @Override
  public void injectMembers(TornerexSignApp instance) {
    // The worker factory is assigned first, but no later step reads it, so the order among these
    // calls carries no dependency.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectLayoutMappingRepository(instance, layoutMappingRepositoryProvider.get());
    injectLayoutRepository(instance, layoutRepositoryProvider.get());
    injectAnrWatchDog(instance, anrWatchDogProvider.get());
    injectMediaProjectionManager(instance, mediaProjectionManagerProvider.get());
    injectProofOfPlayRepository(instance, proofOfPlayRepositoryProvider.get());
    injectPopDataRepository(instance, popDataRepositoryProvider.get());
    injectPopRepository(instance, popRepositoryProvider.get());
    injectSettingRepository(instance, settingRepositoryProvider.get());
    injectErrorLogRepository(instance, errorLogRepositoryProvider.get());
    injectAppHealthRepository(instance, appHealthRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified target field, tying this setter to one field of
   * TornerexSignApp.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.workerFactory")
  public static void injectWorkerFactory(TornerexSignApp instance, HiltWorkerFactory workerFactory) {
    // A direct assignment, so the target field can be neither private nor final.
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.accountRepository")
  public static void injectAccountRepository(TornerexSignApp instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.layoutMappingRepository")
  public static void injectLayoutMappingRepository(TornerexSignApp instance,
      LayoutMappingRepository layoutMappingRepository) {
    instance.layoutMappingRepository = layoutMappingRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.layoutRepository")
  public static void injectLayoutRepository(TornerexSignApp instance,
      LayoutRepository layoutRepository) {
    instance.layoutRepository = layoutRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.anrWatchDog")
  public static void injectAnrWatchDog(TornerexSignApp instance, ANRWatchDog anrWatchDog) {
    instance.anrWatchDog = anrWatchDog;
  }

  /**
   * The value is whatever the singleton graph binds for MediaProjectionManager; this class does no
   * lookup of its own.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.mediaProjectionManager")
  public static void injectMediaProjectionManager(TornerexSignApp instance,
      MediaProjectionManager mediaProjectionManager) {
    // Stored as given; a null from the provider would be assigned without complaint.
    instance.mediaProjectionManager = mediaProjectionManager;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.proofOfPlayRepository")
  public static void injectProofOfPlayRepository(TornerexSignApp instance,
      ProofOfPlayRepository proofOfPlayRepository) {
    instance.proofOfPlayRepository = proofOfPlayRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.popDataRepository")
  public static void injectPopDataRepository(TornerexSignApp instance,
      POPDataRepository popDataRepository) {
    instance.popDataRepository = popDataRepository;
  }

  /**
   * Fills popRepository; popDataRepository and proofOfPlayRepository each have their own setter
   * and provider.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.popRepository")
  public static void injectPopRepository(TornerexSignApp instance, POPRepository popRepository) {
    instance.popRepository = popRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.settingRepository")
  public static void injectSettingRepository(TornerexSignApp instance,
      SettingRepository settingRepository) {
    instance.settingRepository = settingRepository;
  }

  /**
   * The signature string, not the ErrorRepository parameter type, names the field that receives
   * the value.
   */
  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.errorLogRepository")
  public static void injectErrorLogRepository(TornerexSignApp instance,
      ErrorRepository errorLogRepository) {
    instance.errorLogRepository = errorLogRepository;
  }

  @InjectedFieldSignature("com.tornerex.sign.json.TornerexSignApp.appHealthRepository")
  public static void injectAppHealthRepository(TornerexSignApp instance,
      AppHealthRepository appHealthRepository) {
    // The last assignment in injectMembers; after it returns, every listed field holds the value
    // its provider gave.
    instance.appHealthRepository = appHealthRepository;
  }
}
