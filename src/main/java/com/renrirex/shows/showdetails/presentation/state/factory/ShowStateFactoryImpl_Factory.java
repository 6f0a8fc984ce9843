/*
 * Supplies ShowStateFactoryImpl to Dagger from a single FlavoredItemsVisibilityProvider
 * dependency. create() wraps the Provider, and get() resolves it and delegates to newInstance,
 * which calls the constructor.
 */
package com.renrirex.shows.showdetails.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowStateFactoryImpl_Factory implements Factory<ShowStateFactoryImpl> {
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private ShowStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public ShowStateFactoryImpl get() {
    // The dependency is resolved on every call, so each get() yields a separate
    // ShowStateFactoryImpl.
    return newInstance(flavoredItemsVisibilityProvider.get());
  }

  public static ShowStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new ShowStateFactoryImpl_Factory(flavoredItemsVisibilityProvider);
  }

  public static ShowStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new ShowStateFactoryImpl(flavoredItemsVisibilityProvider);
  }
}
