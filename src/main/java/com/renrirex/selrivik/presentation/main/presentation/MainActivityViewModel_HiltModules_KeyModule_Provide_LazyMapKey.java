/*
 * Holds the class name string that keys KeyModule's true entry; it must equal
 * MainActivityViewModel's qualified name.
 */
package com.renrirex.selrivik.presentation.main.presentation;

public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.selrivik.presentation.main.presentation.MainActivityViewModel";
}
