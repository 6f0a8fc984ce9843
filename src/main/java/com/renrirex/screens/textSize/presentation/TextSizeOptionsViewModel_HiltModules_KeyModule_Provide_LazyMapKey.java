/*
 * Class-name key string for the KeyModule entry, identical to the BindsModule key string.
 */
package com.renrirex.screens.textSize.presentation;

public final class TextSizeOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.screens.textSize.presentation.TextSizeOptionsViewModel";

  static TextSizeOptionsViewModel keepFieldType;
}
