/*
 * Registers ErrorLogViewModel with Hilt in two places. BindsModule puts the view model into the
 * ViewModelComponent map, keyed by its class. KeyModule puts a true entry under the same class key
 * into the ActivityRetainedComponent key set, which marks the class as one Hilt may create.
 */
package com.tornerex.sign.json.online.ui.errorlog;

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
    topLevelClass = ErrorLogViewModel.class
)
public final class ErrorLogViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ErrorLogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ErrorLogViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ErrorLogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the class key in the set matters.
      return true;
    }
  }
}
