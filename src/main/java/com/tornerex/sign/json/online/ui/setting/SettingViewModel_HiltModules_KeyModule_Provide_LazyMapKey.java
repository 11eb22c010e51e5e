/*
 * String key for the KeyModule map entry, matching the BindsModule one; the typed field keeps
 * SettingViewModel present for the name.
 */
package com.tornerex.sign.json.online.ui.setting;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static SettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.setting.SettingViewModel";
}
