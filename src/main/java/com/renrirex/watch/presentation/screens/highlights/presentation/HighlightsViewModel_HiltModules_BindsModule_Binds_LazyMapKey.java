/*
 * Holds the fully qualified HighlightsViewModel class name used as the lazy map key for
 * BindsModule's binding.
 */
package com.renrirex.watch.presentation.screens.highlights.presentation;

public final class HighlightsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HighlightsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.highlights.presentation.HighlightsViewModel";
}
