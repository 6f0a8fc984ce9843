/*
 * Records the class-name string used as the lazy map key for ShowViewModel's ViewModel binding.
 */
package com.renrirex.shows.shows.presentation;

public final class ShowViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.shows.shows.presentation.ShowViewModel";

  @SuppressWarnings("unused")
  static ShowViewModel keepFieldType;
}
