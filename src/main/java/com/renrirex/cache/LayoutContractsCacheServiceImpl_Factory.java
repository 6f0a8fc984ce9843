/*
 * Supplies LayoutContractsCacheServiceImpl objects to Dagger. The factory keeps a provider of
 * LayoutConfigMapper, and each get call asks that provider for a mapper and passes it through
 * newInstance to the constructor. Every get therefore builds a new service instance.
 */
package com.renrirex.cache;

import com.renrirex.data.mapper.LayoutConfigMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayoutContractsCacheServiceImpl_Factory implements Factory<LayoutContractsCacheServiceImpl> {
  private final Provider<LayoutConfigMapper> mapperProvider;

  private LayoutContractsCacheServiceImpl_Factory(Provider<LayoutConfigMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LayoutContractsCacheServiceImpl get() {
    return newInstance(mapperProvider.get());
  }

  public static LayoutContractsCacheServiceImpl_Factory create(
      Provider<LayoutConfigMapper> mapperProvider) {
    return new LayoutContractsCacheServiceImpl_Factory(mapperProvider);
  }

  public static LayoutContractsCacheServiceImpl newInstance(LayoutConfigMapper mapper) {
    return new LayoutContractsCacheServiceImpl(mapper);
  }
}
