/*
 * Registers ScheduleViewModel with Hilt's ViewModel lookup. BindsModule adds the instance to a map
 * keyed by the class name, and KeyModule adds the same name to a set of keys. The two strings must
 * match character for character.
 */
package com.tornerex.sign.json.online.ui.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScheduleViewModel_HiltModules {
  private ScheduleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel")
    public abstract ViewModel binds(ScheduleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey value in BindsModule, or the key in the set has no matching
      // map entry.
      return "com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel";
    }
  }
}
