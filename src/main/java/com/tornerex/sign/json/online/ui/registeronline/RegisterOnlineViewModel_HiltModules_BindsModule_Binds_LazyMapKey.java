/*
 * Supplies the string key for the BindsModule map entry; the typed field keeps the view model
 * class present so that the name stays valid.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RegisterOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  public static RegisterOnlineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel";
}
