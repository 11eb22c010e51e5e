/*
 * Holds the key-set side lazy key of ScheduleViewModel: its class name as a string, the same as the
 * other side's, so both entries match. The typed field keeps the class referenced through code
 * shrinking.
 */
package com.tornerex.sign.json.online.ui.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static ScheduleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.tornerex.sign.json.online.ui.schedule.ScheduleViewModel";
}
