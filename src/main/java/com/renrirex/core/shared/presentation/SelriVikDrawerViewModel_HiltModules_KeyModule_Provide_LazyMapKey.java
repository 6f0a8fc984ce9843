package com.renrirex.core.shared.presentation;

/**
 * Holds the lazy class key name of {@link SelriVikDrawerViewModel}.
 */
public final class SelriVikDrawerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the fully qualified name of SelriVikDrawerViewModel exactly, including after any
   * rename or move.
   */
  public static String lazyClassKeyName = "com.renrirex.core.shared.presentation.SelriVikDrawerViewModel";

  static SelriVikDrawerViewModel keepFieldType;
}
