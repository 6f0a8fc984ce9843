/*
 * Names the lazy map key for the BindsModule binding as ShortsViewModel's full class name, held as
 * a string.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation;

public final class ShortsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.shorts.presentation.ShortsViewModel";

  static ShortsViewModel keepFieldType;
}
