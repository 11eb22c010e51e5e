/*
 * Defines the dependency-injection component tree: a singleton root that holds the app-wide
 * modules, with nested subcomponents for retained activity state, view models, activities,
 * fragments, views and services. Each builder module registers one subcomponent under the
 * component that lists it. It also binds that subcomponent's Builder to the library's generic
 * builder type, which the component managers use to create children at runtime. The parent chain
 * is singleton → activity-retained → activity → fragment → view-with-fragment, with view-model
 * under activity-retained, view under activity and service under singleton. Objects carrying a
 * component's scope annotation live exactly as long as one instance of that component.
 */
package com.tornerex.sign.json;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.tornerex.sign.json.online.di.DispatcherModule;
import com.tornerex.sign.json.online.module.ANRWatchDogModule;
import com.tornerex.sign.json.online.module.AccountModule;
import com.tornerex.sign.json.online.module.AppModule;
import com.tornerex.sign.json.online.module.ErrorModule;
import com.tornerex.sign.json.online.module.FirebaseModule;
import com.tornerex.sign.json.online.module.JarModule;
import com.tornerex.sign.json.online.module.LayoutModule;
import com.tornerex.sign.json.online.module.MediaModule;
import com.tornerex.sign.json.online.module.ProofOfPlayModule;
import com.tornerex.sign.json.online.module.SettingModule;
import com.tornerex.sign.json.online.module.SharedPreferencesModule;
import com.tornerex.sign.json.online.module.WorkerModule;
import com.tornerex.sign.json.online.network.NetworkModule;
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.player.PlayerActivity_GeneratedInjector;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity_GeneratedInjector;
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.schedule.ScheduleActivity_GeneratedInjector;
import com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.setting.SettingActivity_GeneratedInjector;
import com.tornerex.sign.json.online.ui.setting.SettingViewModel_HiltModules;
import com.tornerex.sign.json.online.ui.setup.SetupActivity_GeneratedInjector;
import com.tornerex.sign.json.online.ui.usb.UsbReceiverActivity_GeneratedInjector;
import com.tornerex.sign.json.player.activity.MainActivity_GeneratedInjector;
import com.tornerex.sign.json.player.activity.SplashScreenActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Only a container for the nested components and builder modules; it declares no fields or methods
 * of its own.
 */
public final class TornerexSignApp_HiltComponents {
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder under the generic ServiceComponentBuilder type; SingletonC
     * implements ServiceComponentManager.ServiceComponentBuilderEntryPoint, which is how a service
     * reaches this builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Included by SingletonC, so retained components can read every app-wide binding but keep their
   * own retained-scoped instances.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * The retained-component builder entry point that SingletonC implements returns this binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so each activity component is created beneath a retained
   * component and shares its retained-scoped objects.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * Reached through ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also included by ActivityRetainedC, not ActivityC, so view models see singleton and retained
   * bindings but never activity-scoped ones.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory uses this builder to create a fresh ViewModelC for each view model it
     * constructs.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityC, so views attached without a fragment get a component whose parent is
   * the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Reached through ViewComponentManager.ViewComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityC, making each fragment component a child of its activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * Reached through FragmentComponentManager.FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by FragmentC, so views inside a fragment can also resolve fragment-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint on
     * FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ANRWatchDogModule.class,
          AccountModule.class,
          AppModule.class,
          DispatcherModule.class,
          ErrorModule.class,
          FirebaseModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          JarModule.class,
          LayoutModule.class,
          MediaModule.class,
          NetworkModule.class,
          ProofOfPlayModule.class,
          SettingModule.class,
          SharedPreferencesModule.class,
          WorkerModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TornerexSignApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Survives configuration changes for the life of one activity's retained state. Each KeyModule
   * registers which view model classes may be created through the injection factory. The lifecycle
   * module supplies the retained lifecycle object that the lifecycle entry point exposes.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_SavedStateHandleModule.class,
          ErrorLogViewModel_HiltModules.KeyModule.class,
          RegisterOnlineViewModel_HiltModules.KeyModule.class,
          ScheduleViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The builder type the framework calls to create a retained component; it adds no setters
    // beyond the generic builder's.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each BindsModule contributes one view model's provider to the map that HiltViewModelFactory
   * reads through ViewModelFactoriesEntryPoint. A view model needs both its KeyModule (in
   * ActivityRetainedC) and its BindsModule here, or the factory cannot build it.
   */
  @Subcomponent(
      modules = {
          ErrorLogViewModel_HiltModules.BindsModule.class,
          RegisterOnlineViewModel_HiltModules.BindsModule.class,
          ScheduleViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // A new instance is built for each view model, so @ViewModelScoped objects are shared only
    // within that one view model.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * The eight activity injector interfaces it implements are the only activities this component can
   * inject; an activity missing from this list gets no inject method. The default view-model
   * factory entry points let those activities obtain the injection-aware factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements PlayerActivity_GeneratedInjector,
      RegisterOnlineActivity_GeneratedInjector,
      ScheduleActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      SetupActivity_GeneratedInjector,
      UsbReceiverActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built once per activity instance through the binding in ActivityCBuilderModule.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * No fragment injector interfaces are listed, so this component only supplies view-model
   * factories to fragments and builds children for views inside fragments.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, for views not hosted in a fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * No service injector interfaces are listed, so this component injects no service class by
   * itself.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Supplied to ServiceComponentManager through the binding in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
