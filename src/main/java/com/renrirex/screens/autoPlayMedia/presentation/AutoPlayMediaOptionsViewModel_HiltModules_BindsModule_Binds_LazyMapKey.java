/*
 * Records the BindsModule map key as a class-name string. The typed static field ties that name to
 * the view model class.
 */
package com.renrirex.screens.autoPlayMedia.presentation;

public final class AutoPlayMediaOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AutoPlayMediaOptionsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.screens.autoPlayMedia.presentation.AutoPlayMediaOptionsViewModel";
}
