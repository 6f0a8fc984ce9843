package com.renrirex.topstories.presentation;

/**
 * Holds the same key string as the BindsModule holder; both must change together.
 */
public final class TopStoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced for the lazy class key.
  static TopStoriesViewModel keepFieldType;

  // Name of the class used as the lazy map key.
  public static String lazyClassKeyName = "com.renrirex.topstories.presentation.TopStoriesViewModel";
}
