/*
 * Creates LayoutContractsRepositoryImpl instances for Dagger from four providers: the layout
 * contracts service, its cache service, the query-URL use case and the layout config mapper.
 * create only stores the providers. Each get call resolves every provider once and forwards the
 * values to newInstance, which calls the constructor, so separate calls give separate
 * repositories.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayoutContractsRepositoryImpl_Factory implements Factory<LayoutContractsRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * Providers are kept instead of instances, so dependencies are looked up at each get and not
   * when the factory is made.
   */
  private final Provider<LayoutConfigMapper> mapperProvider;

  private LayoutContractsRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LayoutContractsRepositoryImpl get() {
    // The lookups run left to right, in the order the constructor expects. If any provider fails,
    // the ones after it are skipped and no repository is built.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), mapperProvider.get());
  }

  public static LayoutContractsRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new LayoutContractsRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, mapperProvider);
  }

  /**
   * With this static method, code holding the four dependencies can create the repository without
   * a factory or providers.
   */
  public static LayoutContractsRepositoryImpl newInstance(
      LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper) {
    return new LayoutContractsRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, mapper);
  }
}
