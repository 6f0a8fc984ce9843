/*
 * Dagger factory for PresentersStateFactoryImpl, whose only dependency is a
 * FlavoredItemsVisibilityProvider. create keeps a provider of it, and get resolves that provider
 * and passes the result to newInstance, which runs the constructor.
 */
package com.renrirex.presenters.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresentersStateFactoryImpl_Factory implements Factory<PresentersStateFactoryImpl> {
  /**
   * A Dagger Provider that wraps the visibility provider. It is resolved on each get, not at
   * construction.
   */
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private PresentersStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  /**
   * Each call builds a separate PresentersStateFactoryImpl.
   */
  @Override
  public PresentersStateFactoryImpl get() {
    return newInstance(flavoredItemsVisibilityProvider.get());
  }

  public static PresentersStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new PresentersStateFactoryImpl_Factory(flavoredItemsVisibilityProvider);
  }

  /**
   * Used by get, and callable directly with a visibility provider already in hand.
   */
  public static PresentersStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new PresentersStateFactoryImpl(flavoredItemsVisibilityProvider);
  }
}
