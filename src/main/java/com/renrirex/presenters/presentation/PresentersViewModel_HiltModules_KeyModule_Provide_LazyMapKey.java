/*
 * Pairs the view-model type with its fully qualified name, the string form of the KeyModule lazy
 * class key.
 */
package com.renrirex.presenters.presentation;

public final class PresentersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static PresentersViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.renrirex.presenters.presentation.PresentersViewModel";
}
