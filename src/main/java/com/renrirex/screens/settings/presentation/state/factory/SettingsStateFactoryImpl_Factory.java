/*
 * Creates SettingsStateFactoryImpl for Dagger from an AppConfigurationProvider and a
 * FlavoredItemsVisibilityProvider. The factory holds providers rather than values, so nothing is
 * resolved until get(); each get() resolves both and builds a fresh SettingsStateFactoryImpl
 * through newInstance.
 */
package com.renrirex.screens.settings.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;
import com.renrirex.domain.utils.AppConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsStateFactoryImpl_Factory implements Factory<SettingsStateFactoryImpl> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  /**
   * Only create() reaches this constructor; providers are kept as passed and are not invoked here.
   */
  private SettingsStateFactoryImpl_Factory(
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public SettingsStateFactoryImpl get() {
    // Both providers are asked anew on each call; the configuration provider is read before the
    // visibility provider.
    return newInstance(appConfigurationProvider.get(), flavoredItemsVisibilityProvider.get());
  }

  public static SettingsStateFactoryImpl_Factory create(
      Provider<AppConfigurationProvider> appConfigurationProvider,
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new SettingsStateFactoryImpl_Factory(appConfigurationProvider, flavoredItemsVisibilityProvider);
  }

  public static SettingsStateFactoryImpl newInstance(
      AppConfigurationProvider appConfigurationProvider,
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new SettingsStateFactoryImpl(appConfigurationProvider, flavoredItemsVisibilityProvider);
  }
}
