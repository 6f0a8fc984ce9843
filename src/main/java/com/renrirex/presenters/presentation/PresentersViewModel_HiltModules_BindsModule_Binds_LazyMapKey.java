/*
 * Pairs the view-model type, through a null static field, with its fully qualified name, which is
 * the string form of the BindsModule lazy class key.
 */
package com.renrirex.presenters.presentation;

public final class PresentersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PresentersViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.renrirex.presenters.presentation.PresentersViewModel";
}
