/*
 * Builds SettingsUiComponentsStateHolderImpl for Dagger from a provider of the
 * SettingsStateFactory interface, so the holder depends on the abstraction and receives whatever
 * implementation that provider yields.
 */
package com.renrirex.screens.settings.presentation.state.ui;

import com.renrirex.screens.settings.presentation.state.factory.SettingsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsUiComponentsStateHolderImpl_Factory implements Factory<SettingsUiComponentsStateHolderImpl> {
  private final Provider<SettingsStateFactory> factoryProvider;

  private SettingsUiComponentsStateHolderImpl_Factory(
      Provider<SettingsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SettingsUiComponentsStateHolderImpl get() {
    // The SettingsStateFactory is fetched per call, so every holder returned here gets its own
    // lookup of that dependency.
    return newInstance(factoryProvider.get());
  }

  public static SettingsUiComponentsStateHolderImpl_Factory create(
      Provider<SettingsStateFactory> factoryProvider) {
    return new SettingsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static SettingsUiComponentsStateHolderImpl newInstance(SettingsStateFactory factory) {
    return new SettingsUiComponentsStateHolderImpl(factory);
  }
}
