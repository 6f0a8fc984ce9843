/*
 * Holds the string key used by the @LazyClassKey entry of KeyModule.provide().
 */
package com.renrirex.screens.settings.presentation;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.renrirex.screens.settings.presentation.SettingsViewModel";

  /**
   * Static field typed as SettingsViewModel and never assigned here; it only ties the type to this
   * key holder.
   */
  @SuppressWarnings("unused")
  static SettingsViewModel keepFieldType;
}
