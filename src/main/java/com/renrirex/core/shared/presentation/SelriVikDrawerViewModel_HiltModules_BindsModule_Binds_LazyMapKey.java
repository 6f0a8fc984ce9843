package com.renrirex.core.shared.presentation;

/**
 * Holds the lazy class key name of {@link SelriVikDrawerViewModel}.
 */
public final class SelriVikDrawerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay the exact fully qualified name of SelriVikDrawerViewModel. Moving or renaming the
   * class without updating this string breaks the key.
   */
  public static String lazyClassKeyName = "com.renrirex.core.shared.presentation.SelriVikDrawerViewModel";

  static SelriVikDrawerViewModel keepFieldType;
}
