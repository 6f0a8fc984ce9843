/*
 * Builds WatchStateFactoryImpl objects from a FlavoredItemsVisibilityProvider provider. create
 * keeps the provider, get resolves it, and newInstance passes the result straight to the
 * constructor.
 */
package com.renrirex.watch.presentation.screens.main.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WatchStateFactoryImpl_Factory implements Factory<WatchStateFactoryImpl> {
  /**
   * Resolved only inside get, so the visibility provider is looked up each time a new
   * WatchStateFactoryImpl is built, not once when this factory is created.
   */
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private WatchStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public WatchStateFactoryImpl get() {
    return newInstance(flavoredItemsVisibilityProvider.get());
  }

  public static WatchStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new WatchStateFactoryImpl_Factory(flavoredItemsVisibilityProvider);
  }

  public static WatchStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new WatchStateFactoryImpl(flavoredItemsVisibilityProvider);
  }
}
