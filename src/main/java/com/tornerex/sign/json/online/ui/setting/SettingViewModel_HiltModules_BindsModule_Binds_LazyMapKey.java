/*
 * String key for the BindsModule map entry; the typed field keeps the SettingViewModel class
 * present so that the name stays valid.
 */
package com.tornerex.sign.json.online.ui.setting;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  public static SettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.setting.SettingViewModel";
}
