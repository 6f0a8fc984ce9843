/*
 * Supplies MenuViewModel's fully qualified class name as the lazy key for the BindsModule map
 * entry.
 */
package com.renrirex.menu.presentation;

public final class MenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MenuViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.menu.presentation.MenuViewModel";
}
