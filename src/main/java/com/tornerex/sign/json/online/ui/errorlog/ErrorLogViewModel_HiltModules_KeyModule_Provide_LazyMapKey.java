/*
 * Holds the key-set side of the lazy key: the same class name string as the binds-side key, so
 * both entries match. The typed field keeps the class referenced.
 */
package com.tornerex.sign.json.online.ui.errorlog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ErrorLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static ErrorLogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel";
}
