/*
 * Builds TopStoriesRepositoryImpl objects for Dagger from five providers: a layout contracts
 * service, a layout contracts cache service, a top stories section cache service, a query URL use
 * case and a layout config mapper. create keeps the providers, get() resolves them in that order,
 * and newInstance forwards the values to the constructor. The factory is the only one here that
 * takes two cache services. They have distinct types, so they cannot be swapped without a compile
 * error.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.cachesservices.TopStoriesSectionCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopStoriesRepositoryImpl_Factory implements Factory<TopStoriesRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  /**
   * This second cache dependency is separate from the layout contracts cache, and its provider is
   * read third in get().
   */
  private final Provider<TopStoriesSectionCacheService> topStoriesSectionCacheServiceProvider;

  /**
   * Named getQueryUrlProvider although newInstance names the value getQueryUrlUseCase. Both refer
   * to the same dependency.
   */
  private final Provider<GetQueryUrlUseCase> getQueryUrlProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  private TopStoriesRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<TopStoriesSectionCacheService> topStoriesSectionCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.topStoriesSectionCacheServiceProvider = topStoriesSectionCacheServiceProvider;
    this.getQueryUrlProvider = getQueryUrlProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TopStoriesRepositoryImpl get() {
    // All five providers are read on every call in the constructor's order. Any sharing between
    // repositories comes from how those providers are scoped.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), topStoriesSectionCacheServiceProvider.get(), getQueryUrlProvider.get(), mapperProvider.get());
  }

  public static TopStoriesRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<TopStoriesSectionCacheService> topStoriesSectionCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new TopStoriesRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, topStoriesSectionCacheServiceProvider, getQueryUrlProvider, mapperProvider);
  }

  /**
   * The parameter order must match the TopStoriesRepositoryImpl constructor: services and caches
   * first, then the use case and the mapper.
   */
  public static TopStoriesRepositoryImpl newInstance(
      LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      TopStoriesSectionCacheService topStoriesSectionCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper) {
    return new TopStoriesRepositoryImpl(layoutContractsService, layoutContractsCacheService, topStoriesSectionCacheService, getQueryUrlUseCase, mapper);
  }
}
