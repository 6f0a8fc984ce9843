/*
 * Builds ShowsRepositoryImpl objects for Dagger from a shows cache service and a sections
 * repository. get() reads both providers on each call and passes them to newInstance, which calls
 * the constructor.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.ShowsCacheService;
import com.renrirex.domain.repositories.SectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowsRepositoryImpl_Factory implements Factory<ShowsRepositoryImpl> {
  private final Provider<ShowsCacheService> showsCacheServiceProvider;

  /**
   * Typed by the SectionsRepository interface, so the implementation injected is whatever that
   * binding supplies.
   */
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private ShowsRepositoryImpl_Factory(Provider<ShowsCacheService> showsCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider) {
    this.showsCacheServiceProvider = showsCacheServiceProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
  }

  @Override
  public ShowsRepositoryImpl get() {
    // The cache provider is read first and the repository provider second, matching the
    // constructor.
    return newInstance(showsCacheServiceProvider.get(), sectionsRepositoryProvider.get());
  }

  public static ShowsRepositoryImpl_Factory create(
      Provider<ShowsCacheService> showsCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider) {
    return new ShowsRepositoryImpl_Factory(showsCacheServiceProvider, sectionsRepositoryProvider);
  }

  /**
   * Builds the repository directly from two ready instances, with no providers involved.
   */
  public static ShowsRepositoryImpl newInstance(ShowsCacheService showsCacheService,
      SectionsRepository sectionsRepository) {
    return new ShowsRepositoryImpl(showsCacheService, sectionsRepository);
  }
}
