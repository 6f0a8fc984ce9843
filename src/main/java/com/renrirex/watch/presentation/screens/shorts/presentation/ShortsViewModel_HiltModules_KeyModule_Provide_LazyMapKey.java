/*
 * Names the lazy map key for the KeyModule entry with the same class name string as the
 * BindsModule key.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation;

public final class ShortsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.shorts.presentation.ShortsViewModel";

  static ShortsViewModel keepFieldType;
}
