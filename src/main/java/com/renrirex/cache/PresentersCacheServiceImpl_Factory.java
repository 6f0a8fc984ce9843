/*
 * Builds PresentersCacheServiceImpl objects for Dagger from a provider of SectionsCacheService.
 * The create method wraps the provider in a new factory. Each get asks the provider for a service
 * and hands it to newInstance, which always constructs a fresh presenter cache.
 */
package com.renrirex.cache;

import com.renrirex.data.cachesservices.SectionsCacheService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresentersCacheServiceImpl_Factory implements Factory<PresentersCacheServiceImpl> {
  private final Provider<SectionsCacheService> sectionsCacheServiceProvider;

  private PresentersCacheServiceImpl_Factory(
      Provider<SectionsCacheService> sectionsCacheServiceProvider) {
    this.sectionsCacheServiceProvider = sectionsCacheServiceProvider;
  }

  @Override
  public PresentersCacheServiceImpl get() {
    // The provider is asked again on every call, so whether two results share one
    // SectionsCacheService depends on how that provider was bound.
    return newInstance(sectionsCacheServiceProvider.get());
  }

  public static PresentersCacheServiceImpl_Factory create(
      Provider<SectionsCacheService> sectionsCacheServiceProvider) {
    return new PresentersCacheServiceImpl_Factory(sectionsCacheServiceProvider);
  }

  /**
   * Lets callers that already hold a SectionsCacheService build the object directly, bypassing the
   * provider.
   */
  public static PresentersCacheServiceImpl newInstance(
      SectionsCacheService sectionsCacheService) {
    return new PresentersCacheServiceImpl(sectionsCacheService);
  }
}
