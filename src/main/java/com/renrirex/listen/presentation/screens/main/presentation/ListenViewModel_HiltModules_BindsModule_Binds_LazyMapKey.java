/*
 * Records ListenViewModel's fully qualified class name as the string key for BindsModule's lazy
 * map entry.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

public final class ListenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.listen.presentation.screens.main.presentation.ListenViewModel";

  static ListenViewModel keepFieldType;
}
