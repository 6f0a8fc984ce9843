/*
 * Supplies TopStoriesSectionCacheServiceImpl objects to Dagger. The factory stores a
 * LayoutConfigMapper provider, and each get pulls a mapper from it and constructs a new section
 * cache through newInstance. The newInstance method also accepts a mapper directly, without a
 * provider.
 */
package com.renrirex.cache;

import com.renrirex.data.mapper.LayoutConfigMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopStoriesSectionCacheServiceImpl_Factory implements Factory<TopStoriesSectionCacheServiceImpl> {
  private final Provider<LayoutConfigMapper> mapperProvider;

  private TopStoriesSectionCacheServiceImpl_Factory(Provider<LayoutConfigMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TopStoriesSectionCacheServiceImpl get() {
    return newInstance(mapperProvider.get());
  }

  public static TopStoriesSectionCacheServiceImpl_Factory create(
      Provider<LayoutConfigMapper> mapperProvider) {
    return new TopStoriesSectionCacheServiceImpl_Factory(mapperProvider);
  }

  public static TopStoriesSectionCacheServiceImpl newInstance(LayoutConfigMapper mapper) {
    return new TopStoriesSectionCacheServiceImpl(mapper);
  }
}
