/*
 * Holds the fully qualified ShowViewModel class name used as the binds method's lazy map key. The
 * unused typed field keeps a reference to the class itself.
 */
package com.renrirex.shows.showdetails.presentation;

/**
 * @see com.renrirex.shows.showdetails.presentation.ShowViewModel_HiltModules
 */
public final class ShowViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ShowViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.shows.showdetails.presentation.ShowViewModel";
}
