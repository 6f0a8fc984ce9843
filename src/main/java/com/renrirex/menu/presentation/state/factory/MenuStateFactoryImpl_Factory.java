/*
 * Builds MenuStateFactoryImpl objects for Dagger from a single Provider of
 * FlavoredItemsVisibilityProvider. create() only stores that provider. get() reads it and passes
 * the value to newInstance(), which calls the constructor, so each get() returns a new
 * MenuStateFactoryImpl.
 */
package com.renrirex.menu.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates instances of the menu state factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuStateFactoryImpl_Factory implements Factory<MenuStateFactoryImpl> {
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private MenuStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public MenuStateFactoryImpl get() {
    // The visibility provider is fetched anew on each call, so whether instances share it depends
    // on that provider's scoping.
    return newInstance(flavoredItemsVisibilityProvider.get());
  }

  public static MenuStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new MenuStateFactoryImpl_Factory(flavoredItemsVisibilityProvider);
  }

  public static MenuStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new MenuStateFactoryImpl(flavoredItemsVisibilityProvider);
  }
}
