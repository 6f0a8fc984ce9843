/*
 * Builds TopStoriesStateFactoryImpl objects for Dagger from two providers. create stores them, get
 * resolves both and forwards the values to newInstance, and newInstance calls the constructor. The
 * factory holds no other state.
 */
package com.renrirex.topstories.presentation.state.factory;

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider;
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopStoriesStateFactoryImpl_Factory implements Factory<TopStoriesStateFactoryImpl> {
  /**
   * Despite its name, this field is itself a Provider: it supplies the
   * FlavoredItemsVisibilityProvider argument.
   */
  private final Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider;

  private final Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider;

  /**
   * Because the constructor is private, create is the only way to build this factory. The
   * providers are not null-checked here.
   */
  private TopStoriesStateFactoryImpl_Factory(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider,
      Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider) {
    this.flavoredItemsVisibilityProvider = flavoredItemsVisibilityProvider;
    this.parametrizedCategoriesDatabaseRepositoryProvider = parametrizedCategoriesDatabaseRepositoryProvider;
  }

  @Override
  public TopStoriesStateFactoryImpl get() {
    // The visibility provider is resolved before the database repository provider. If either
    // throws, no instance is created. Each successful call returns a new object.
    return newInstance(flavoredItemsVisibilityProvider.get(), parametrizedCategoriesDatabaseRepositoryProvider.get());
  }

  public static TopStoriesStateFactoryImpl_Factory create(
      Provider<FlavoredItemsVisibilityProvider> flavoredItemsVisibilityProvider,
      Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider) {
    return new TopStoriesStateFactoryImpl_Factory(flavoredItemsVisibilityProvider, parametrizedCategoriesDatabaseRepositoryProvider);
  }

  public static TopStoriesStateFactoryImpl newInstance(
      FlavoredItemsVisibilityProvider flavoredItemsVisibilityProvider,
      ParametrizedCategoriesDatabaseRepository parametrizedCategoriesDatabaseRepository) {
    // This method builds directly from concrete dependencies, and the argument order must match
    // the constructor's.
    return new TopStoriesStateFactoryImpl(flavoredItemsVisibilityProvider, parametrizedCategoriesDatabaseRepository);
  }
}
