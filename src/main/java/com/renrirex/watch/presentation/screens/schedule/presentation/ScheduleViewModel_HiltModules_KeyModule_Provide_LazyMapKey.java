/*
 * Holds the fully qualified class name that serves as the lazy map key for the KeyModule binding.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation;

public final class ScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScheduleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.schedule.presentation.ScheduleViewModel";
}
