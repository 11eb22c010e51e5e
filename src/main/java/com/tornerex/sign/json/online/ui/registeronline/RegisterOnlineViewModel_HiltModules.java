/*
 * Registers RegisterOnlineViewModel with Hilt's view model lookup through two map entries keyed by
 * its class name. KeyModule, in the activity-retained component, puts the key into the set Hilt
 * consults to see which view models it can build. BindsModule, in the view model component, maps
 * the same key to the instance typed as a ViewModel.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = RegisterOnlineViewModel.class
)
public final class RegisterOnlineViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(RegisterOnlineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(RegisterOnlineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterOnlineViewModel vm);
  }
}
