/*
 * Holds the class-name string used as the lazy map key for the BindsModule entry.
 */
package com.renrirex.screens.textSize.presentation;

public final class TextSizeOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.screens.textSize.presentation.TextSizeOptionsViewModel";

  static TextSizeOptionsViewModel keepFieldType;
}
