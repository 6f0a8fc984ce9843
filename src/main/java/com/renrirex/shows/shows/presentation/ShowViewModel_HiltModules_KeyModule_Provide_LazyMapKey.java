/*
 * Records the class-name string used as the lazy map key for ShowViewModel's boolean key-module
 * entry.
 */
package com.renrirex.shows.shows.presentation;

public final class ShowViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.shows.shows.presentation.ShowViewModel";

  @SuppressWarnings("unused")
  static ShowViewModel keepFieldType;
}
