/*
 * Records ListenViewModel's fully qualified class name as the string key for KeyModule's lazy map
 * entry, the same key BindsModule uses.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

public final class ListenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.listen.presentation.screens.main.presentation.ListenViewModel";

  static ListenViewModel keepFieldType;
}
