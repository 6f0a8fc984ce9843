/*
 * Holds the string key matching @LazyClassKey(WatchViewModel.class) for the binds entry. It must
 * equal WatchViewModel's fully qualified name, or the entry and the class no longer line up.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

public final class WatchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WatchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.main.presentation.WatchViewModel" ;
}
