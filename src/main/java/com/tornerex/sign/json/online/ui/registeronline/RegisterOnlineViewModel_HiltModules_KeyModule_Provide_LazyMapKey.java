/*
 * Holds the same string key as the BindsModule one, for the KeyModule map entry; the typed field
 * keeps the view model class present for the name.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RegisterOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static RegisterOnlineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineViewModel";
}
