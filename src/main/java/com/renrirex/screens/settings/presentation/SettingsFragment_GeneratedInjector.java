/*
 * Declares the method through which a component injects the fields of a SettingsFragment.
 */
package com.renrirex.screens.settings.presentation;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
