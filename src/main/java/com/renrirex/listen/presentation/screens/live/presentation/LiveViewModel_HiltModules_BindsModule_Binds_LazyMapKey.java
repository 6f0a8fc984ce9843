/*
 * Stores LiveViewModel's qualified class name as the string key for the BindsModule map entry.
 */
package com.renrirex.listen.presentation.screens.live.presentation;

public final class LiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.listen.presentation.screens.live.presentation.LiveViewModel";

  static LiveViewModel keepFieldType;
}
