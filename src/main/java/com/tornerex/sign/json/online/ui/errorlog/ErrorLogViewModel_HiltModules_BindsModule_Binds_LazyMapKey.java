/*
 * Gives the view-model map its lazy key, which is the class name as a string. The typed field
 * keeps ErrorLogViewModel referenced through code shrinking.
 */
package com.tornerex.sign.json.online.ui.errorlog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ErrorLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  public static ErrorLogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel";
}
