/*
 * Holds the same SearchViewModel class-name string key and SearchViewModel-typed field as the
 * BindsModule key class.
 */
package com.renrirex.menu.presentation;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.menu.presentation.SearchViewModel";

  static SearchViewModel keepFieldType;
}
