package com.renrirex.screens.appearance.presentation;

public final class AppearanceOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.renrirex.screens.appearance.presentation.AppearanceOptionsViewModel";

  /**
   * Keeps a typed reference so the named class stays tied to this key.
   */
  static AppearanceOptionsViewModel keepFieldType;
}
