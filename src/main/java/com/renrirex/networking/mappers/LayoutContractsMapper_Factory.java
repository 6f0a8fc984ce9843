/*
 * Builds LayoutContractsMapper objects for Dagger and hands each one the ShowsCacheService it
 * needs. The factory keeps only a provider, so the cache service is resolved when get() runs, not
 * when the factory is created.
 */
package com.renrirex.networking.mappers;

import com.renrirex.data.cachesservices.ShowsCacheService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayoutContractsMapper_Factory implements Factory<LayoutContractsMapper> {
  private final Provider<ShowsCacheService> showsCacheServiceProvider;

  private LayoutContractsMapper_Factory(Provider<ShowsCacheService> showsCacheServiceProvider) {
    this.showsCacheServiceProvider = showsCacheServiceProvider;
  }

  @Override
  public LayoutContractsMapper get() {
    // The provider is queried on every call, so whether mappers share one cache service depends on
    // how ShowsCacheService is bound.
    return newInstance(showsCacheServiceProvider.get());
  }

  public static LayoutContractsMapper_Factory create(
      Provider<ShowsCacheService> showsCacheServiceProvider) {
    return new LayoutContractsMapper_Factory(showsCacheServiceProvider);
  }

  public static LayoutContractsMapper newInstance(ShowsCacheService showsCacheService) {
    return new LayoutContractsMapper(showsCacheService);
  }
}
