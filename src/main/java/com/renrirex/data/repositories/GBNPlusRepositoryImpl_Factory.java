/*
 * Creates GBNPlusRepositoryImpl instances for Dagger from four providers: the layout contracts
 * service, its cache service, the query-URL use case and the layout config mapper. create stores
 * the providers. Each get call resolves them once, in order, and builds a new repository through
 * newInstance, so no repository is shared between calls.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GBNPlusRepositoryImpl_Factory implements Factory<GBNPlusRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  private GBNPlusRepositoryImpl_Factory(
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
  public GBNPlusRepositoryImpl get() {
    // The four provider lookups happen on every call, in the order the constructor takes its
    // arguments. A failing lookup ends the call before the repository exists.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), mapperProvider.get());
  }

  public static GBNPlusRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new GBNPlusRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, mapperProvider);
  }

  /**
   * This is the static entry point for building the repository from concrete values. Tests or
   * hand-written wiring can call it directly without creating providers.
   */
  public static GBNPlusRepositoryImpl newInstance(LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper) {
    return new GBNPlusRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, mapper);
  }
}
