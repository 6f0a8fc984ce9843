/*
 * Keeps the full class name of SearchViewModel as a string key, beside a static field typed as
 * that class.
 */
package com.renrirex.menu.presentation;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.menu.presentation.SearchViewModel";

  static SearchViewModel keepFieldType;
}
