/*
 * Holds the fully qualified class name that serves as the lazy map key for BindsModule's binding.
 */
package com.renrirex.selrivik.presentation.main.presentation;

public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.selrivik.presentation.main.presentation.MainActivityViewModel";
}
