/*
 * Provides ShowsCacheServiceImpl objects to Dagger, built from a SectionsCacheService taken from
 * an injected provider. The create method wraps the provider in a new factory.
 */
package com.renrirex.cache;

import com.renrirex.data.cachesservices.SectionsCacheService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowsCacheServiceImpl_Factory implements Factory<ShowsCacheServiceImpl> {
  private final Provider<SectionsCacheService> sectionsCacheServiceProvider;

  private ShowsCacheServiceImpl_Factory(
      Provider<SectionsCacheService> sectionsCacheServiceProvider) {
    this.sectionsCacheServiceProvider = sectionsCacheServiceProvider;
  }

  @Override
  public ShowsCacheServiceImpl get() {
    // The provider is called on each get, and a new shows cache is constructed around whatever
    // service it returns, so the result never depends on an earlier call to this factory.
    return newInstance(sectionsCacheServiceProvider.get());
  }

  public static ShowsCacheServiceImpl_Factory create(
      Provider<SectionsCacheService> sectionsCacheServiceProvider) {
    return new ShowsCacheServiceImpl_Factory(sectionsCacheServiceProvider);
  }

  public static ShowsCacheServiceImpl newInstance(SectionsCacheService sectionsCacheService) {
    return new ShowsCacheServiceImpl(sectionsCacheService);
  }
}
