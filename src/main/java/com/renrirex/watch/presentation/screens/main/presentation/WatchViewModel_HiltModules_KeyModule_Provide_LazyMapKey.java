/*
 * Key name for the KeyModule entry. It matches the binds module's key, so both maps use the same
 * WatchViewModel key.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

public final class WatchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WatchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.main.presentation.WatchViewModel" ;
}
