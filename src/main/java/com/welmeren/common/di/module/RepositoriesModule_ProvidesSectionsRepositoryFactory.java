/*
 * Provider that builds a SectionsRepository from an APIDataSource and a ResourceProvider. A static
 * create() returns the factory, and a static provideSectionsRepository serves callers that already
 * hold both values. Each get() resolves both providers and asks the module for a new result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesSectionsRepositoryFactory implements Provider<SectionsRepository> {
  /**
   * Fields are public and final, so the module and providers are fixed once the factory is built.
   */
  public final RepositoriesModule module;

  public final Provider<APIDataSource> apiDataSourceProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public RepositoriesModule_ProvidesSectionsRepositoryFactory(RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Returns a new factory on each call; equivalent to the public constructor.
   */
  public static RepositoriesModule_ProvidesSectionsRepositoryFactory create(
      RepositoriesModule module, Provider<APIDataSource> apiDataSourceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new RepositoriesModule_ProvidesSectionsRepositoryFactory(module, apiDataSourceProvider, resourceProvider);
  }

  public static SectionsRepository provideSectionsRepository(RepositoriesModule module,
      APIDataSource apiDataSource, ResourceProvider resourceProvider) {
    // A null from sectionsRepository causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.sectionsRepository(apiDataSource, resourceProvider));
  }

  @Override
  public SectionsRepository get() {
    return provideSectionsRepository(module, apiDataSourceProvider.get(), resourceProvider.get());
  }
}
