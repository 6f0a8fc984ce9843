/*
 * Builds SectionDataRepositoryImpl objects for Dagger from a single sections service provider,
 * which get() reads on every call.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.SectionsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionDataRepositoryImpl_Factory implements Factory<SectionDataRepositoryImpl> {
  private final Provider<SectionsService> sectionsServiceProvider;

  private SectionDataRepositoryImpl_Factory(Provider<SectionsService> sectionsServiceProvider) {
    this.sectionsServiceProvider = sectionsServiceProvider;
  }

  @Override
  public SectionDataRepositoryImpl get() {
    // Each call asks the provider again, so instance sharing depends on how the SectionsService
    // binding is scoped.
    return newInstance(sectionsServiceProvider.get());
  }

  public static SectionDataRepositoryImpl_Factory create(
      Provider<SectionsService> sectionsServiceProvider) {
    return new SectionDataRepositoryImpl_Factory(sectionsServiceProvider);
  }

  /**
   * Builds the repository directly from a ready service instance, without going through a
   * provider.
   */
  public static SectionDataRepositoryImpl newInstance(SectionsService sectionsService) {
    return new SectionDataRepositoryImpl(sectionsService);
  }
}
