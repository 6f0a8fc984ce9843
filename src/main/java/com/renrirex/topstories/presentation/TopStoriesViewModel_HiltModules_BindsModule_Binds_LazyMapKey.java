package com.renrirex.topstories.presentation;

/**
 * The string must equal TopStoriesViewModel's full name, so it changes with any rename or move.
 */
public final class TopStoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  static TopStoriesViewModel keepFieldType;

  // Name of the class used as the lazy map key.
  public static String lazyClassKeyName = "com.renrirex.topstories.presentation.TopStoriesViewModel";
}
