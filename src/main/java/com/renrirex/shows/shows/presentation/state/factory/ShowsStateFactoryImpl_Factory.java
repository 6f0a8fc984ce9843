/*
 * Supplies ShowsStateFactoryImpl from one FlavoredItemsVisibilityProvider dependency. create wraps
 * the provider, get resolves it and hands the value to newInstance, and newInstance calls the
 * constructor, so every get builds a new object.
 */
package com.renrirex.shows.shows.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowsStateFactoryImpl_Factory implements Factory<ShowsStateFactoryImpl> {
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private ShowsStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
  }

  @Override
  public ShowsStateFactoryImpl get() {
    // The provider is queried on each call rather than once at construction, so its own scoping
    // decides whether the dependency is shared.
    return newInstance(flavoredItemsVisibilityProvider.get());
  }

  public static ShowsStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider) {
    return new ShowsStateFactoryImpl_Factory(flavoredItemsVisibilityProvider);
  }

  public static ShowsStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider) {
    return new ShowsStateFactoryImpl(flavoredItemsVisibilityProvider);
  }
}
