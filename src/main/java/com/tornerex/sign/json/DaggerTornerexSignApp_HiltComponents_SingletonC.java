/*
 * Wires the app's object graph. A root SingletonCImpl is built once from an
 * ApplicationContextModule and holds memoized providers for networking, databases, DAOs, Firebase
 * and device services. Nested component classes for retained activity state, activities,
 * fragments, views, view models and services reach back into it through parent references that
 * their builders pass down. Each long-lived object sits behind a DoubleCheck-wrapped
 * SwitchingProvider that switches on an integer id and builds its value on the first get(),
 * resolving its own dependencies through the same fields. Construction is therefore lazy and
 * follows the dependency chain rather than field order. Repositories, use cases and wrappers with
 * no provider field are built fresh on every call.
 */
package com.tornerex.sign.json;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.github.anrwatchdog.ANRWatchDog;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao;
import com.tornerex.sign.json.online.data.local.dao.log.LogDao;
import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao;
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao;
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava;
import com.tornerex.sign.json.online.data.local.database.TornerexDB;
import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository;
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository;
import com.tornerex.sign.json.online.data.remote.api.AccountApi;
import com.tornerex.sign.json.online.data.remote.api.LayoutApi;
import com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi;
import com.tornerex.sign.json.online.data.remote.api.MediaApi;
import com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi;
import com.tornerex.sign.json.online.data.repository.account.AccountRepository;
import com.tornerex.sign.json.online.data.repository.crash.AppHealthRepository;
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository;
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository;
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository;
import com.tornerex.sign.json.online.data.repository.media.MediaRepository;
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository;
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository;
import com.tornerex.sign.json.online.di.DispatcherModule_ProvidesIoDispatcherFactory;
import com.tornerex.sign.json.online.domain.usecase.errorlog.GetErrorLogsUseCase;
import com.tornerex.sign.json.online.domain.usecase.errorlog.SaveErrorLogUseCase;
import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCase;
import com.tornerex.sign.json.online.domain.usecase.setting.SettingUseCaseImpl;
import com.tornerex.sign.json.online.module.ANRWatchDogModule_ProvideANRWatchDogFactory;
import com.tornerex.sign.json.online.module.AccountModule_ProvideAccountRepositoryFactory;
import com.tornerex.sign.json.online.module.AccountModule_ProvideApiServiceFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideAppHealthRepositoryFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideErrorLogDaoFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideLogDaoFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideMediaProjectionManagerFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideNavExecutorsFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvidePOPDaoFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideTornerexDBFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideProofOfPlayDBFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideProofOfPlayDaoFactory;
import com.tornerex.sign.json.online.module.AppModule_ProvideProofOfPlayDaoJavaFactory;
import com.tornerex.sign.json.online.module.ErrorModule_ProvideErrorRepositoryFactory;
import com.tornerex.sign.json.online.module.FirebaseModule_ProvideFirebaseAnalyticsFactory;
import com.tornerex.sign.json.online.module.FirebaseModule_ProvideFirebasePerformanceFactory;
import com.tornerex.sign.json.online.module.JarModule_ProvideTCLDeviceManagerFactory;
import com.tornerex.sign.json.online.module.LayoutModule_ProvideLayoutApiServiceFactory;
import com.tornerex.sign.json.online.module.LayoutModule_ProvideLayoutMappingApiServiceFactory;
import com.tornerex.sign.json.online.module.LayoutModule_ProvideLayoutMappingRepositoryFactory;
import com.tornerex.sign.json.online.module.LayoutModule_ProvideLayoutRepositoryFactory;
import com.tornerex.sign.json.online.module.MediaModule_ProvideApiServiceFactory;
import com.tornerex.sign.json.online.module.MediaModule_ProvideMediaRepositoryFactory;
import com.tornerex.sign.json.online.module.ProofOfPlayModule_ProvidePOPApiServiceFactory;
import com.tornerex.sign.json.online.module.ProofOfPlayModule_ProvidePOPRepositoryFactory;
import com.tornerex.sign.json.online.module.SettingModule_ProvideSettingRepositoryFactory;
import com.tornerex.sign.json.online.module.SettingModule_ProvideSettingUseCaseFactory;
import com.tornerex.sign.json.online.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.tornerex.sign.json.online.network.BaseUrlManager;
import com.tornerex.sign.json.online.network.NetworkModule_ProvideBaseUrlManagerFactory;
import com.tornerex.sign.json.online.network.NetworkModule_ProvideNetworkProviderFactory;
import com.tornerex.sign.json.online.network.NetworkModule_ProvideRetrofitFactory;
import com.tornerex.sign.json.online.network.NetworkModule_ProvideUsingXMLNetworkProviderFactory;
import com.tornerex.sign.json.online.network.NetworkModule_ProvideUsingXMLRetrofitFactory;
import com.tornerex.sign.json.online.network.NetworkProvider;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.tornerex.sign.json.online.ui.player.PlayerActivity;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity_MembersInjector;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.tornerex.sign.json.online.ui.schedule.ScheduleActivity;
import com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel;
import com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.tornerex.sign.json.online.ui.setting.SettingActivity;
import com.tornerex.sign.json.online.ui.setting.SettingActivity_MembersInjector;
import com.tornerex.sign.json.online.ui.setting.SettingViewModel;
import com.tornerex.sign.json.online.ui.setting.SettingViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.tornerex.sign.json.online.ui.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.tornerex.sign.json.online.ui.setup.SetupActivity;
import com.tornerex.sign.json.online.ui.setup.SetupActivity_MembersInjector;
import com.tornerex.sign.json.online.ui.usb.UsbReceiverActivity;
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils;
import com.tornerex.sign.json.online.utils.thread.NavExecutors;
import com.tornerex.sign.json.player.activity.MainActivity;
import com.tornerex.sign.json.player.activity.MainActivity_MembersInjector;
import com.tornerex.sign.json.player.activity.SplashScreenActivity;
import com.tornerex.sign.json.player.activity.SplashScreenActivity_MembersInjector;
import com.fensarel.extmanager.device.TDeviceManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Entry point of the graph: call builder(), supply an ApplicationContextModule, then build().
 * Every other component here is reached from the resulting SingletonCImpl.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTornerexSignApp_HiltComponents_SingletonC {
  // Returns a fresh builder each time and caches nothing between calls, so two builders yield two
  // independent graphs with separate singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single required module for the root component before construction.
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    /**
     * Null is rejected here at once rather than at build(), so the failure points to the caller
     * that passed it.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails if applicationContextModule was never set. Otherwise it creates a SingletonCImpl whose
     * constructor assigns every provider field before returning, so the component is usable as
     * soon as it is handed out.
     */
    public TornerexSignApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the component for a view whose context belongs to a fragment. It carries the fragment,
  // activity, retained and singleton components so the new component can reach bindings of every
  // enclosing scope.
  public static final class ViewWithFragmentCBuilder implements TornerexSignApp_HiltComponents.ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    /**
     * Parents are fixed at construction; only the view is set later.
     */
    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Stores the view; null is rejected, and a second call replaces the first.
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * The view is required, so calling build() before view() fails.
     */
    @Override
    public TornerexSignApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a view attached directly to an activity, holding references to the
  // activity and its parents.
  public static final class ViewCBuilder implements TornerexSignApp_HiltComponents.ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TornerexSignApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one view-model component per view model. Both the SavedStateHandle and the
  // ViewModelLifecycle must be set before build().
  public static final class ViewModelCBuilder implements TornerexSignApp_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    /**
     * Parents come from the activity component that creates this builder. The handle and lifecycle
     * are supplied later, by whoever asks for a view model.
     */
    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected; a later call replaces the stored handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both checks run before construction, so a missing handle or lifecycle fails here instead of
     * inside a view-model constructor.
     */
    @Override
    public TornerexSignApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds one activity component per activity instance, under the retained component it was
  // created from.
  public static final class ActivityCBuilder implements TornerexSignApp_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    /**
     * Both parents are fixed here; only the activity varies per build.
     */
    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Fails if activity() was never called, then creates an ActivityCImpl that shares this
     * builder's singleton and retained parents.
     */
    @Override
    public TornerexSignApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component under a given activity component, so fragments share the
  // activity's parents and view-model key set.
  public static final class FragmentCBuilder implements TornerexSignApp_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Stores the fragment after a null check; build() fails without it.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TornerexSignApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a service component. Services hang directly off the singleton component, with no
  // activity or retained parent.
  public static final class ServiceCBuilder implements TornerexSignApp_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    /**
     * Only the singleton parent is needed, because the service component sits directly under it.
     */
    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TornerexSignApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for views inside fragments. It holds only parent references and binds nothing of its
  // own.
  public static final class ViewWithFragmentCImpl extends TornerexSignApp_HiltComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    /**
     * Points at this instance, giving code inside the component the same field-style access to
     * itself as to its parents.
     */
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Component for views hosted by an activity. Like the fragment-view component, it binds nothing
  // itself and only links to its parents.
  public static final class ViewCImpl extends TornerexSignApp_HiltComponents.ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Per-view-model component. It owns one provider per ViewModel class and exposes them keyed by
  // class name, so a lookup by class finds the provider that creates the instance.
  public static final class ViewModelCImpl extends TornerexSignApp_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * These four providers are not wrapped in DoubleCheck, so every get() constructs a new view
     * model. Keeping one instance alive is left to the ViewModelStore that asks for it.
     */
    public Provider<ErrorLogViewModel> errorLogViewModelProvider;

    public Provider<RegisterOnlineViewModel> registerOnlineViewModelProvider;

    public Provider<SettingViewModel> settingViewModelProvider;

    public Provider<ScheduleViewModel> scheduleViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The providers must be assigned before getHiltViewModelMap() is called, and assigning them
      // in the constructor guarantees that.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new use case on every call, around a fresh ErrorRepository. Only the ErrorLogDao
     * underneath is shared, because it comes from a memoized singleton provider.
     */
    public SaveErrorLogUseCase saveErrorLogUseCase() {
      return new SaveErrorLogUseCase(singletonCImpl.errorRepository());
    }

    /**
     * Built the same way as saveErrorLogUseCase(). The two use cases given to one
     * ErrorLogViewModel therefore hold different repository objects over the same DAO.
     */
    public GetErrorLogsUseCase getErrorLogsUseCase() {
      return new GetErrorLogsUseCase(singletonCImpl.errorRepository());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 3 select the matching case in SwitchingProvider.get(). Each id must stay in step
      // with its case label, or the map would hand back the wrong ViewModel class or throw
      // AssertionError.
      this.errorLogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.registerOnlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.scheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }

    /**
     * Stores each provider under its lazyClassKeyName string, and LazyClassKeyMap resolves a
     * lookup by Class through that name. The raw Provider casts let the typed providers stand in
     * as providers of ViewModel.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(ErrorLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) errorLogViewModelProvider), RegisterOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registerOnlineViewModelProvider), ScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) scheduleViewModelProvider), SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingViewModelProvider)));
    }

    /**
     * Empty because no view model here is registered for assisted creation; every one is built
     * from the plain provider map above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Dispatches on id to build one of the four view models, resolving their dependencies from
     * this component or the singleton at the moment get() runs.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      /**
       * Holds the parents by reference, so get() sees whatever the singleton providers hold at
       * call time.
       */
      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Case 1 asks the singleton's memoized AccountRepository provider, so every
        // RegisterOnlineViewModel shares one repository. Case 0 gets fresh use cases each time,
        // and case 2 gets a fresh setting chain each time.
        switch (id) {
          case 0: // com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel 
          return (T) new ErrorLogViewModel(viewModelCImpl.saveErrorLogUseCase(), viewModelCImpl.getErrorLogsUseCase());

          case 1: // com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel 
          return (T) new RegisterOnlineViewModel(singletonCImpl.provideAccountRepositoryProvider.get());

          case 2: // com.tornerex.sign.json.online.ui.setting.SettingViewModel 
          return (T) new SettingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.settingUseCase());

          case 3: // com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel 
          // The memoized AccountRepository, with a fresh layout and media repository each time.
          return (T) new ScheduleViewModel(singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.layoutRepository(), singletonCImpl.mediaRepository());

          // Reached only if a provider was built with an id outside 0 to 3; the AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained component that sits between the singleton and the per-activity components. It owns
  // the ActivityRetainedLifecycle and creates the activity components beneath it.
  public static final class ActivityRetainedCImpl extends TornerexSignApp_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The holder is passed through to initialize(); the only binding set up there is the lifecycle
     * provider.
     */
    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck memoizes the lifecycle, so every activity component created from this retained
      // component sees the same ActivityRetainedLifecycle instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call returns a new builder bound to this retained component, and that builder then
     * creates one ActivityCImpl.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through case 0; later calls return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider: id 0 is the only valid value, and any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component with no bindings of its own; it only links to the singleton parent.
  public static final class ServiceCImpl extends TornerexSignApp_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Per-activity component. It supplies the view-model factory inputs, creates fragment and view
  // components, and injects fields into each supported activity through that activity's members
  // injector.
  public static final class ActivityCImpl extends TornerexSignApp_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    /**
     * The activity argument is not kept; every binding here comes from the parents or from methods
     * on this class.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory on each call from the current key set and a fresh ViewModelCBuilder.
     * The keys decide which ViewModel classes are created through the view-model component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Maps each ViewModel class name to the Boolean returned by its KeyModule.provide(). The same
     * four classes must appear here and in ViewModelCImpl.getHiltViewModelMap(), or a class would
     * be keyed without a provider or provided without a key.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(ErrorLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ErrorLogViewModel_HiltModules.KeyModule.provide(), RegisterOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterOnlineViewModel_HiltModules.KeyModule.provide(), ScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScheduleViewModel_HiltModules.KeyModule.provide(), SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide()));
    }

    /**
     * Shares this activity's retained parent, so view models created through it read the same
     * singleton and retained bindings.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragments created from this builder take this activity as their parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views built from this builder are tied to this activity, not to any fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Each void override delegates to a final helper with a 2 suffix; the helper returns the
     * instance, and the override discards it.
     */
    @Override
    public void injectRegisterOnlineActivity(RegisterOnlineActivity registerOnlineActivity) {
      injectRegisterOnlineActivity2(registerOnlineActivity);
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
      injectSettingActivity2(settingActivity);
    }

    @Override
    public void injectSetupActivity(SetupActivity setupActivity) {
      injectSetupActivity2(setupActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    // UsbReceiverActivity has no injected members.
    @Override
    public void injectUsbReceiverActivity(UsbReceiverActivity usbReceiverActivity) {
    }

    // PlayerActivity has no injected members.
    @Override
    public void injectPlayerActivity(PlayerActivity playerActivity) {
    }

    // ScheduleActivity has no injected members; its view model comes from the factory above.
    @Override
    public void injectScheduleActivity(ScheduleActivity scheduleActivity) {
    }

    /**
     * Sets six fields in a fixed order. Most values come from memoized singleton providers and are
     * shared app-wide, while FirebasePerformanceUtils is a new wrapper per injection. Injecting
     * the same activity again reassigns the same singletons and a new wrapper.
     */
    @CanIgnoreReturnValue
    public final RegisterOnlineActivity injectRegisterOnlineActivity2(RegisterOnlineActivity instance) {
      RegisterOnlineActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPreferencesProvider.get());
      RegisterOnlineActivity_MembersInjector.injectFirebaseAnalytics(instance, singletonCImpl.provideFirebaseAnalyticsProvider.get());
      RegisterOnlineActivity_MembersInjector.injectAnrWatchDog(instance, singletonCImpl.provideANRWatchDogProvider.get());
      RegisterOnlineActivity_MembersInjector.injectFirebasePerformanceUtils(instance, firebasePerformanceUtils());
      RegisterOnlineActivity_MembersInjector.injectNavExecutors(instance, singletonCImpl.provideNavExecutorsProvider.get());
      RegisterOnlineActivity_MembersInjector.injectTDeviceManager(instance, singletonCImpl.provideTCLDeviceManagerProvider.get());
      return instance;
    }

    /**
     * SettingActivity gets its own ProofOfPlayRepository object, built fresh by
     * proofOfPlayRepository(). That object still wraps the same ProofOfPlayDaoJava singleton used
     * by every other holder.
     */
    @CanIgnoreReturnValue
    public final SettingActivity injectSettingActivity2(SettingActivity instance) {
      SettingActivity_MembersInjector.injectFirebaseAnalytics(instance, singletonCImpl.provideFirebaseAnalyticsProvider.get());
      SettingActivity_MembersInjector.injectAnrWatchDog(instance, singletonCImpl.provideANRWatchDogProvider.get());
      SettingActivity_MembersInjector.injectFirebasePerformanceUtils(instance, firebasePerformanceUtils());
      SettingActivity_MembersInjector.injectProofOfPlayRepository(instance, singletonCImpl.proofOfPlayRepository());
      SettingActivity_MembersInjector.injectNavExecutors(instance, singletonCImpl.provideNavExecutorsProvider.get());
      return instance;
    }

    /**
     * Receives only the shared analytics, watchdog and executors, plus a new performance wrapper.
     */
    @CanIgnoreReturnValue
    public final SetupActivity injectSetupActivity2(SetupActivity instance) {
      SetupActivity_MembersInjector.injectFirebaseAnalytics(instance, singletonCImpl.provideFirebaseAnalyticsProvider.get());
      SetupActivity_MembersInjector.injectAnrWatchDog(instance, singletonCImpl.provideANRWatchDogProvider.get());
      SetupActivity_MembersInjector.injectFirebasePerformanceUtils(instance, firebasePerformanceUtils());
      SetupActivity_MembersInjector.injectNavExecutors(instance, singletonCImpl.provideNavExecutorsProvider.get());
      return instance;
    }

    /**
     * MainActivity receives both proof-of-play repositories. pOPDataRepository() and
     * proofOfPlayRepository() each build new objects, but all three DAOs behind them come from the
     * single ProofOfPlayDB instance.
     */
    @CanIgnoreReturnValue
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAnrWatchDog(instance, singletonCImpl.provideANRWatchDogProvider.get());
      MainActivity_MembersInjector.injectFirebasePerformanceUtils(instance, firebasePerformanceUtils());
      MainActivity_MembersInjector.injectMediaProjectionManager(instance, singletonCImpl.provideMediaProjectionManagerProvider.get());
      MainActivity_MembersInjector.injectProofOfPlayRepository(instance, singletonCImpl.proofOfPlayRepository());
      MainActivity_MembersInjector.injectPopDataRepository(instance, singletonCImpl.pOPDataRepository());
      return instance;
    }

    /**
     * Only the performance wrapper is injected, so this touches just the FirebasePerformance
     * singleton and no network or database provider.
     */
    @CanIgnoreReturnValue
    public final SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectFirebasePerformanceUtils(instance, firebasePerformanceUtils());
      return instance;
    }

    /**
     * Returns a new wrapper per call around the one FirebasePerformance instance. Two activities
     * therefore hold distinct wrappers over shared state.
     */
    public FirebasePerformanceUtils firebasePerformanceUtils() {
      return new FirebasePerformanceUtils(singletonCImpl.provideFirebasePerformanceProvider.get());
    }
  }

  // Fragment component. It adds no bindings and forwards view-model factory requests to its
  // activity.
  public static final class FragmentCImpl extends TornerexSignApp_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    /**
     * Like the activity component, it keeps only parent links; the fragment argument is not
     * stored.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegating keeps fragment and activity view models under one key set, so a change to the
     * activity's keys applies to fragments too.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Creates a builder for views whose context belongs to this fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Root component holding every app-wide binding. Its fields are memoized providers created in
  // initialize(). The methods without fields build unscoped objects anew on each call from those
  // providers.
  public static final class SingletonCImpl extends TornerexSignApp_HiltComponents.SingletonC {
    /**
     * Source of the Context and Application objects. Several provider cases and SettingViewModel
     * read it directly.
     */
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * Field order does not matter: each provider resolves the others lazily inside get(), and all
     * fields are assigned before any get() can run.
     */
    public Provider<SharedPreferences> provideSharedPreferencesProvider;

    public Provider<BaseUrlManager> provideBaseUrlManagerProvider;

    /**
     * Default network provider. The XML variant below is a separate singleton, and each one feeds
     * its own Retrofit instance.
     */
    public Provider<NetworkProvider> provideNetworkProvider;

    public Provider<Retrofit> provideRetrofitProvider;

    public Provider<AccountApi> provideApiServiceProvider;

    public Provider<AccountRepository> provideAccountRepositoryProvider;

    public Provider<LayoutMappingApi> provideLayoutMappingApiServiceProvider;

    /**
     * Feeds only the XML Retrofit and therefore only LayoutApi. The account, layout mapping and
     * proof-of-play APIs use the default Retrofit.
     */
    public Provider<NetworkProvider> provideUsingXMLNetworkProvider;

    public Provider<Retrofit> provideUsingXMLRetrofitProvider;

    public Provider<LayoutApi> provideLayoutApiServiceProvider;

    public Provider<ANRWatchDog> provideANRWatchDogProvider;

    public Provider<MediaProjectionManager> provideMediaProjectionManagerProvider;

    public Provider<ProofOfPlayDaoJava> provideProofOfPlayDaoJavaProvider;

    /**
     * One database instance backs three DAO providers (ids 12, 14 and 15), so all proof-of-play
     * DAOs go through the same database object.
     */
    public Provider<ProofOfPlayDB> provideProofOfPlayDBProvider;

    public Provider<POPDataDao> providePOPDaoProvider;

    public Provider<ProofOfPlayDao> provideProofOfPlayDaoProvider;

    public Provider<ProofOfPlayApi> providePOPApiServiceProvider;

    /**
     * Shared by LogDao and ErrorLogDao, so the settings and error-log repositories work on the
     * same database instance.
     */
    public Provider<TornerexDB> provideTornerexDBProvider;

    public Provider<LogDao> provideLogDaoProvider;

    public Provider<ErrorLogDao> provideErrorLogDaoProvider;

    public Provider<AppHealthRepository> provideAppHealthRepositoryProvider;

    public Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    public Provider<FirebasePerformance> provideFirebasePerformanceProvider;

    public Provider<NavExecutors> provideNavExecutorsProvider;

    public Provider<TDeviceManager> provideTCLDeviceManagerProvider;

    /**
     * MediaApi, on the default Retrofit; the 2 tells it from AccountModule's provideApiService.
     */
    public Provider<MediaApi> provideApiServiceProvider2;

    /**
     * Stores the module before initialize(), so no provider case can see a null
     * applicationContextModule once get() is called.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Built on every call from an empty map, so the factory has no worker bindings registered
     * through this graph.
     */
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of());
    }

    /**
     * Unscoped: each call builds a new repository from the memoized LayoutMappingApi and the IO
     * dispatcher returned by DispatcherModule.
     */
    public LayoutMappingRepository layoutMappingRepository() {
      return LayoutModule_ProvideLayoutMappingRepositoryFactory.provideLayoutMappingRepository(provideLayoutMappingApiServiceProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Same pattern as layoutMappingRepository(), but LayoutApi comes from the XML Retrofit chain
     * (ids 7, 8 and 9).
     */
    public LayoutRepository layoutRepository() {
      return LayoutModule_ProvideLayoutRepositoryFactory.provideLayoutRepository(provideLayoutApiServiceProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Unscoped like layoutRepository(): each call builds a new repository over the memoized
     * MediaApi (id 25) and the IO dispatcher.
     */
    public MediaRepository mediaRepository() {
      return MediaModule_ProvideMediaRepositoryFactory.provideMediaRepository(provideApiServiceProvider2.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Returns a new instance per call. The app, MainActivity and SettingActivity each hold a
     * separate repository over the one memoized DAO.
     */
    public ProofOfPlayRepository proofOfPlayRepository() {
      return new ProofOfPlayRepository(provideProofOfPlayDaoJavaProvider.get());
    }

    /**
     * Combines two DAOs from the same ProofOfPlayDB. Asking for it creates that database if it was
     * not already built.
     */
    public POPDataRepository pOPDataRepository() {
      return new POPDataRepository(providePOPDaoProvider.get(), provideProofOfPlayDaoProvider.get());
    }

    /**
     * Builds a new repository per call over the memoized ProofOfPlayApi, which rides on the
     * default Retrofit.
     */
    public POPRepository pOPRepository() {
      return ProofOfPlayModule_ProvidePOPRepositoryFactory.providePOPRepository(providePOPApiServiceProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Needs the Context, LogDao and AccountApi. LogDao forces TornerexDB creation, and AccountApi
     * forces the default network chain (SharedPreferences, BaseUrlManager, NetworkProvider,
     * Retrofit) if it is not yet built.
     */
    public SettingRepository settingRepository() {
      return SettingModule_ProvideSettingRepositoryFactory.provideSettingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideLogDaoProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), provideApiServiceProvider.get());
    }

    /**
     * Builds a fresh repository per call over the shared ErrorLogDao, so both error-log use cases
     * and the app each get their own.
     */
    public ErrorRepository errorRepository() {
      return ErrorModule_ProvideErrorRepositoryFactory.provideErrorRepository(provideErrorLogDaoProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    public SettingUseCaseImpl settingUseCaseImpl() {
      return new SettingUseCaseImpl(settingRepository());
    }

    /**
     * Each call builds a new SettingRepository, SettingUseCaseImpl and use case, so every
     * SettingViewModel gets an independent chain.
     */
    public SettingUseCase settingUseCase() {
      return SettingModule_ProvideSettingUseCaseFactory.provideSettingUseCase(settingUseCaseImpl());
    }

    /**
     * Assigns every provider without creating any object. DoubleCheck.provider makes each one
     * build its value on the first get() and return that same value afterwards, guarding the first
     * build against concurrent callers. The ids differ from field order:
     * provideSharedPreferencesProvider uses id 5 because case 5 of SwitchingProvider is the
     * SharedPreferences case.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 5));
      this.provideBaseUrlManagerProvider = DoubleCheck.provider(new SwitchingProvider<BaseUrlManager>(singletonCImpl, 4));
      this.provideNetworkProvider = DoubleCheck.provider(new SwitchingProvider<NetworkProvider>(singletonCImpl, 3));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi>(singletonCImpl, 1));
      // Example: the first get() on this provider runs case 0, which needs AccountApi (case 1).
      // That needs Retrofit (case 2), which needs NetworkProvider (case 3), which needs
      // BaseUrlManager (case 4) and SharedPreferences (case 5). Later calls return the cached
      // results.
      this.provideAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 0));
      this.provideLayoutMappingApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LayoutMappingApi>(singletonCImpl, 6));
      this.provideUsingXMLNetworkProvider = DoubleCheck.provider(new SwitchingProvider<NetworkProvider>(singletonCImpl, 9));
      this.provideUsingXMLRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 8));
      this.provideLayoutApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<LayoutApi>(singletonCImpl, 7));
      this.provideANRWatchDogProvider = DoubleCheck.provider(new SwitchingProvider<ANRWatchDog>(singletonCImpl, 10));
      this.provideMediaProjectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaProjectionManager>(singletonCImpl, 11));
      this.provideProofOfPlayDBProvider = DoubleCheck.provider(new SwitchingProvider<ProofOfPlayDB>(singletonCImpl, 13));
      this.provideProofOfPlayDaoJavaProvider = DoubleCheck.provider(new SwitchingProvider<ProofOfPlayDaoJava>(singletonCImpl, 12));
      this.providePOPDaoProvider = DoubleCheck.provider(new SwitchingProvider<POPDataDao>(singletonCImpl, 14));
      this.provideProofOfPlayDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProofOfPlayDao>(singletonCImpl, 15));
      this.providePOPApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProofOfPlayApi>(singletonCImpl, 16));
      this.provideTornerexDBProvider = DoubleCheck.provider(new SwitchingProvider<TornerexDB>(singletonCImpl, 18));
      this.provideLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<LogDao>(singletonCImpl, 17));
      this.provideErrorLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<ErrorLogDao>(singletonCImpl, 19));
      this.provideAppHealthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppHealthRepository>(singletonCImpl, 20));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 21));
      this.provideFirebasePerformanceProvider = DoubleCheck.provider(new SwitchingProvider<FirebasePerformance>(singletonCImpl, 22));
      this.provideNavExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<NavExecutors>(singletonCImpl, 23));
      this.provideTCLDeviceManagerProvider = DoubleCheck.provider(new SwitchingProvider<TDeviceManager>(singletonCImpl, 24));
      this.provideApiServiceProvider2 = DoubleCheck.provider(new SwitchingProvider<MediaApi>(singletonCImpl, 25));
    }

    /**
     * Application-level injection entry; it delegates to the helper that fills the app's fields.
     */
    @Override
    public void injectTornerexSignApp(TornerexSignApp tornerexSignApp) {
      injectTornerexSignApp2(tornerexSignApp);
    }

    /**
     * An empty set means no module contributes a value for this flag, so the fragment context
     * behaviour stays at its default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new retained-component builder per call, and each retained component built from it
     * gets its own ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services get a builder bound only to the singleton component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Fills twelve fields on the application, which resolves a wide part of the graph at once.
     * AccountRepository triggers the default network chain, the proof-of-play repositories create
     * ProofOfPlayDB, and the setting and error repositories create TornerexDB. Repositories without
     * provider fields are new objects, distinct from those given to activities.
     */
    @CanIgnoreReturnValue
    public final TornerexSignApp injectTornerexSignApp2(TornerexSignApp instance) {
      TornerexSignApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      TornerexSignApp_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      TornerexSignApp_MembersInjector.injectLayoutMappingRepository(instance, layoutMappingRepository());
      TornerexSignApp_MembersInjector.injectLayoutRepository(instance, layoutRepository());
      TornerexSignApp_MembersInjector.injectAnrWatchDog(instance, provideANRWatchDogProvider.get());
      TornerexSignApp_MembersInjector.injectMediaProjectionManager(instance, provideMediaProjectionManagerProvider.get());
      TornerexSignApp_MembersInjector.injectProofOfPlayRepository(instance, proofOfPlayRepository());
      TornerexSignApp_MembersInjector.injectPopDataRepository(instance, pOPDataRepository());
      TornerexSignApp_MembersInjector.injectPopRepository(instance, pOPRepository());
      TornerexSignApp_MembersInjector.injectSettingRepository(instance, settingRepository());
      TornerexSignApp_MembersInjector.injectErrorLogRepository(instance, errorRepository());
      TornerexSignApp_MembersInjector.injectAppHealthRepository(instance, provideAppHealthRepositoryProvider.get());
      return instance;
    }

    /**
     * Root dispatcher: each id names one binding, and get() builds it by calling that module's
     * provide method with dependencies read from the singleton's other provider fields. Because
     * those fields are memoized, a dependency reached from two places is still built once.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      /**
       * The id is fixed at construction and chooses the binding for the provider's whole life.
       */
      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each chain ends at a case that needs only the Context or nothing at all. For example,
        // case 7 reads 8, 8 reads 9, and 9 reads 4 and 5, both of which bottom out at the Context.
        switch (id) {
          case 0: // com.tornerex.sign.json.online.data.repository.account.AccountRepository 
          // Reads NetworkProvider directly as well as through AccountApi; both paths reach the
          // same memoized instance from case 3.
          return (T) AccountModule_ProvideAccountRepositoryFactory.provideAccountRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideApiServiceProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideNetworkProvider.get());

          case 1: // com.tornerex.sign.json.online.data.remote.api.AccountApi 
          // AccountApi is created from the default Retrofit of case 2.
          return (T) AccountModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // Default Retrofit, shared by AccountApi (1), LayoutMappingApi (6) and ProofOfPlayApi
          // (16).
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideNetworkProvider.get());

          case 3: // com.tornerex.sign.json.online.network.NetworkProvider 
          // Both network providers (3 and 9) take the same BaseUrlManager and SharedPreferences
          // singletons, so they share one of each.
          return (T) NetworkModule_ProvideNetworkProviderFactory.provideNetworkProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBaseUrlManagerProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 4: // com.tornerex.sign.json.online.network.BaseUrlManager 
          // BaseUrlManager depends only on SharedPreferences, which makes case 5 the end of the
          // default network chain.
          return (T) NetworkModule_ProvideBaseUrlManagerFactory.provideBaseUrlManager(singletonCImpl.provideSharedPreferencesProvider.get());

          case 5: // android.content.SharedPreferences 
          // SharedPreferences needs only the Context, so it is the first object built in the
          // default network chain.
          return (T) SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi 
          return (T) LayoutModule_ProvideLayoutMappingApiServiceFactory.provideLayoutMappingApiService(singletonCImpl.provideRetrofitProvider.get());

          case 7: // com.tornerex.sign.json.online.data.remote.api.LayoutApi 
          // LayoutApi is the only API built on the XML Retrofit from case 8.
          return (T) LayoutModule_ProvideLayoutApiServiceFactory.provideLayoutApiService(singletonCImpl.provideUsingXMLRetrofitProvider.get());

          case 8: // retrofit2.Retrofit (XML)
          return (T) NetworkModule_ProvideUsingXMLRetrofitFactory.provideUsingXMLRetrofit(singletonCImpl.provideUsingXMLNetworkProvider.get());

          case 9: // com.tornerex.sign.json.online.network.NetworkProvider (XML)
          // Mirrors case 3 with the XML factory method, but as a separate memoized instance.
          return (T) NetworkModule_ProvideUsingXMLNetworkProviderFactory.provideUsingXMLNetworkProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBaseUrlManagerProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 10: // com.github.anrwatchdog.ANRWatchDog 
          // Takes no arguments. Like cases 22 to 24, the watchdog needs nothing from the graph.
          return (T) ANRWatchDogModule_ProvideANRWatchDogFactory.provideANRWatchDog();

          case 11: // android.media.projection.MediaProjectionManager 
          // Derived from the Context and shared by the application and MainActivity.
          return (T) AppModule_ProvideMediaProjectionManagerFactory.provideMediaProjectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava 
          // Cases 12, 14 and 15 all read case 13, so the first DAO requested creates ProofOfPlayDB
          // and the others reuse it.
          return (T) AppModule_ProvideProofOfPlayDaoJavaFactory.provideProofOfPlayDaoJava(singletonCImpl.provideProofOfPlayDBProvider.get());

          case 13: // com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB 
          // The first use creates the database from the Context, and DoubleCheck keeps it for the
          // life of the component.
          return (T) AppModule_ProvideProofOfPlayDBFactory.provideProofOfPlayDB(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao 
          return (T) AppModule_ProvidePOPDaoFactory.providePOPDao(singletonCImpl.provideProofOfPlayDBProvider.get());

          case 15: // com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao 
          return (T) AppModule_ProvideProofOfPlayDaoFactory.provideProofOfPlayDao(singletonCImpl.provideProofOfPlayDBProvider.get());

          case 16: // com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi 
          return (T) ProofOfPlayModule_ProvidePOPApiServiceFactory.providePOPApiService(singletonCImpl.provideRetrofitProvider.get());

          case 17: // com.tornerex.sign.json.online.data.local.dao.log.LogDao 
          // LogDao and ErrorLogDao (19) both read case 18 for the shared TornerexDB.
          return (T) AppModule_ProvideLogDaoFactory.provideLogDao(singletonCImpl.provideTornerexDBProvider.get());

          case 18: // com.tornerex.sign.json.online.data.local.database.TornerexDB 
          return (T) AppModule_ProvideTornerexDBFactory.provideTornerexDB(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao 
          return (T) AppModule_ProvideErrorLogDaoFactory.provideErrorLogDao(singletonCImpl.provideTornerexDBProvider.get());

          case 20: // com.tornerex.sign.json.online.data.repository.crash.AppHealthRepository 
          // Needs only the Context; it touches neither database nor the network.
          return (T) AppModule_ProvideAppHealthRepositoryFactory.provideAppHealthRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.google.firebase.analytics.FirebaseAnalytics 
          // Analytics is built from the Context and shared by the registration, setting and setup
          // activities.
          return (T) FirebaseModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.google.firebase.perf.FirebasePerformance 
          // FirebasePerformance takes no arguments; firebasePerformanceUtils() wraps it anew on
          // each use.
          return (T) FirebaseModule_ProvideFirebasePerformanceFactory.provideFirebasePerformance();

          case 23: // com.tornerex.sign.json.online.utils.thread.NavExecutors 
          // Shared executors, injected into the registration, setting and setup activities.
          return (T) AppModule_ProvideNavExecutorsFactory.provideNavExecutors();

          case 24: // com.fensarel.extmanager.device.TDeviceManager 
          // The device manager is injected only into RegisterOnlineActivity.
          return (T) JarModule_ProvideTCLDeviceManagerFactory.provideTCLDeviceManager();

          case 25: // com.tornerex.sign.json.online.data.remote.api.MediaApi 
          // Built on the default Retrofit of case 2, like AccountApi.
          return (T) MediaModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitProvider.get());

          // Reached only for an id with no case; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds the retained component; a SavedStateHandleHolder is required before build().
  public static final class ActivityRetainedCBuilder implements TornerexSignApp_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Null is rejected at once; a later call replaces the stored holder.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Fails when savedStateHandleHolder was never set, then creates an ActivityRetainedCImpl tied
     * to this singleton.
     */
    @Override
    public TornerexSignApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
