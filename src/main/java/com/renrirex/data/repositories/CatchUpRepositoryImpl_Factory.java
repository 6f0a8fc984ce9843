/*
 * Assembles CatchUpRepositoryImpl from the layout-contracts service, its cache service, a
 * query-URL use case and a LayoutConfigMapper, with no content-specific service. create() stores
 * the four providers, and get() resolves them in that order. get() then forwards them to
 * newInstance(), which calls the repository constructor with each argument in the same position.
 * Each get() returns a new repository.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatchUpRepositoryImpl_Factory implements Factory<CatchUpRepositoryImpl> {
  /**
   * Supplies the layout-contracts service; the author and article-details factories take a
   * provider of this same type.
   */
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  /**
   * Private; instances are obtained through create(), which makes a new factory on each call.
   */
  private CatchUpRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Providers are asked left to right; any exception from one propagates, and no repository is
   * created.
   */
  @Override
  public CatchUpRepositoryImpl get() {
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), mapperProvider.get());
  }

  public static CatchUpRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new CatchUpRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, mapperProvider);
  }

  /**
   * Takes the same four dependencies in the same order that get() passes them, without null
   * checks.
   */
  public static CatchUpRepositoryImpl newInstance(
      LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper) {
    return new CatchUpRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, mapper);
  }
}
