/*
 * Holds the fully qualified ShowViewModel class name used as the key module's lazy map key. The
 * unused typed field keeps the class referenced.
 */
package com.renrirex.shows.showdetails.presentation;

/**
 * @see com.renrirex.shows.showdetails.presentation.ShowViewModel_HiltModules
 */
public final class ShowViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ShowViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.shows.showdetails.presentation.ShowViewModel";
}
