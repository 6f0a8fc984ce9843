/*
 * Builds PresentersRepositoryImpl objects for Dagger from a presenters cache service and a
 * sections repository. create stores the two providers, and get() reads both and passes them to
 * newInstance, which calls the constructor.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.PresentersCacheService;
import com.renrirex.domain.repositories.SectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresentersRepositoryImpl_Factory implements Factory<PresentersRepositoryImpl> {
  private final Provider<PresentersCacheService> presentersCacheServiceProvider;

  /**
   * The sections dependency is the SectionsRepository interface, so which implementation arrives
   * is decided where this provider is bound.
   */
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private PresentersRepositoryImpl_Factory(
      Provider<PresentersCacheService> presentersCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider) {
    this.presentersCacheServiceProvider = presentersCacheServiceProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
  }

  @Override
  public PresentersRepositoryImpl get() {
    // Each call pulls fresh values from both providers, the cache first and then the repository,
    // matching the constructor's order.
    return newInstance(presentersCacheServiceProvider.get(), sectionsRepositoryProvider.get());
  }

  public static PresentersRepositoryImpl_Factory create(
      Provider<PresentersCacheService> presentersCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider) {
    return new PresentersRepositoryImpl_Factory(presentersCacheServiceProvider, sectionsRepositoryProvider);
  }

  public static PresentersRepositoryImpl newInstance(
      PresentersCacheService presentersCacheService, SectionsRepository sectionsRepository) {
    return new PresentersRepositoryImpl(presentersCacheService, sectionsRepository);
  }
}
