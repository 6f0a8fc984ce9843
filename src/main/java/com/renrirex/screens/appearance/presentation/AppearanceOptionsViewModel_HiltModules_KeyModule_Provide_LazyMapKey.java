package com.renrirex.screens.appearance.presentation;

/**
 * The key string must match the binds-module key class exactly, or lookups diverge.
 */
public final class AppearanceOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.renrirex.screens.appearance.presentation.AppearanceOptionsViewModel";

  static AppearanceOptionsViewModel keepFieldType;
}
