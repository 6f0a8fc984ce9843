/*
 * Holds the map key for the ViewModel binding as a string, set to LiveViewModel's fully qualified
 * name.
 */
package com.renrirex.watch.presentation.screens.live.presentation;

public final class LiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This static field keeps a typed reference to LiveViewModel alongside the string key.
   */
  static LiveViewModel keepFieldType;

  public static String lazyClassKeyName = "com.renrirex.watch.presentation.screens.live.presentation.LiveViewModel";
}
