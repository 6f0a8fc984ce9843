/*
 * Holds the class name string used as the lazy map key for the BindsModule binding, plus a field
 * typed as BottomMenuViewModel.
 */
package com.renrirex.selrivik.presentation.bottomnav;

public final class BottomMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BottomMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.selrivik.presentation.bottomnav.BottomMenuViewModel";
}
