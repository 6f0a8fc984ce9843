/*
 * Supplies MenuViewModel's fully qualified class name as the lazy key for the KeyModule map entry.
 */
package com.renrirex.menu.presentation;

public final class MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MenuViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.menu.presentation.MenuViewModel";
}
