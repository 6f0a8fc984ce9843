/*
 * Supplies ListenStateFactoryImpl for Dagger from one FlavoredItemsVisibilityProvider provider.
 * create wraps the provider, get resolves it on each call, and newInstance passes the value
 * straight to the constructor.
 */
package com.renrirex.listen.presentation.screens.main.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListenStateFactoryImpl_Factory implements Factory<ListenStateFactoryImpl> {
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private ListenStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public ListenStateFactoryImpl get() {
    // Nothing is cached, so each get yields a new ListenStateFactoryImpl built from whatever the
    // provider returns at that moment.
    return newInstance(flavoredItemsVisibilityProvider.get());
  }

  public static ListenStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new ListenStateFactoryImpl_Factory(flavoredItemsVisibilityProvider);
  }

  public static ListenStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new ListenStateFactoryImpl(flavoredItemsVisibilityProvider);
  }
}
