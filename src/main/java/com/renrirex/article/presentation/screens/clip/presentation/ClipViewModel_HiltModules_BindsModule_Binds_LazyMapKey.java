package com.renrirex.article.presentation.screens.clip.presentation;

public final class ClipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string below must stay equal to ClipViewModel's fully qualified name; this field keeps
   * that class referenced.
   */
  static ClipViewModel keepFieldType;
  /**
   * This is generated for hilt to find the map key without needing to load the class.
   */
  public static String lazyClassKeyName = "com.renrirex.article.presentation.screens.clip.presentation.ClipViewModel";
}
