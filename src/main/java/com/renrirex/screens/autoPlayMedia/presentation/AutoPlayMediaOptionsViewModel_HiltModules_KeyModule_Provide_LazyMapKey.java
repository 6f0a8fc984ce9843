/*
 * Records the KeyModule map key as a class-name string. The typed static field ties that name to
 * the view model class.
 */
package com.renrirex.screens.autoPlayMedia.presentation;

public final class AutoPlayMediaOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AutoPlayMediaOptionsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.screens.autoPlayMedia.presentation.AutoPlayMediaOptionsViewModel";
}
