/*
 * Builds SectionsRepositoryImpl objects for Dagger from a sections cache service and a sections
 * service. get() reads both providers and passes them to newInstance, which calls the constructor.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.SectionsCacheService;
import com.renrirex.data.service.SectionsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionsRepositoryImpl_Factory implements Factory<SectionsRepositoryImpl> {
  private final Provider<SectionsCacheService> sectionsCacheServiceProvider;

  private final Provider<SectionsService> sectionsServiceProvider;

  private SectionsRepositoryImpl_Factory(
      Provider<SectionsCacheService> sectionsCacheServiceProvider,
      Provider<SectionsService> sectionsServiceProvider) {
    this.sectionsCacheServiceProvider = sectionsCacheServiceProvider;
    this.sectionsServiceProvider = sectionsServiceProvider;
  }

  @Override
  public SectionsRepositoryImpl get() {
    // The cache provider is read before the service provider, matching the constructor. Both are
    // read again on each call.
    return newInstance(sectionsCacheServiceProvider.get(), sectionsServiceProvider.get());
  }

  public static SectionsRepositoryImpl_Factory create(
      Provider<SectionsCacheService> sectionsCacheServiceProvider,
      Provider<SectionsService> sectionsServiceProvider) {
    return new SectionsRepositoryImpl_Factory(sectionsCacheServiceProvider, sectionsServiceProvider);
  }

  /**
   * Builds the repository directly from two ready instances. This suits tests or manual wiring
   * that have no providers.
   */
  public static SectionsRepositoryImpl newInstance(SectionsCacheService sectionsCacheService,
      SectionsService sectionsService) {
    return new SectionsRepositoryImpl(sectionsCacheService, sectionsService);
  }
}
