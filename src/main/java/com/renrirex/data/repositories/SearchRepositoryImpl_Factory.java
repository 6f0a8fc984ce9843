/*
 * Builds SearchRepositoryImpl objects for Dagger from five providers: a query URL use case, a
 * layout contracts service, a search service, a layout config mapper and a layout contracts cache
 * service. create keeps the providers, get() resolves them in that order, and newInstance forwards
 * the values to the constructor. The parameter order differs from that of the sibling layout-based
 * repository factories, where the use case comes after the services.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.data.service.SearchService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  /**
   * Named getQueryUrlProvider although newInstance calls the value getQueryUrlUseCase. Both refer
   * to the same GetQueryUrlUseCase dependency.
   */
  private final Provider<GetQueryUrlUseCase> getQueryUrlProvider;

  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private SearchRepositoryImpl_Factory(Provider<GetQueryUrlUseCase> getQueryUrlProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<SearchService> searchServiceProvider, Provider<LayoutConfigMapper> mapperProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider) {
    this.getQueryUrlProvider = getQueryUrlProvider;
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.mapperProvider = mapperProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Values are read from the providers in the constructor's order: use case, contracts service,
    // search service, mapper, then cache. Each get() call repeats all five reads.
    return newInstance(getQueryUrlProvider.get(), layoutContractsServiceProvider.get(), searchServiceProvider.get(), mapperProvider.get(), layoutContractsCacheServiceProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<GetQueryUrlUseCase> getQueryUrlProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<SearchService> searchServiceProvider, Provider<LayoutConfigMapper> mapperProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider) {
    return new SearchRepositoryImpl_Factory(getQueryUrlProvider, layoutContractsServiceProvider, searchServiceProvider, mapperProvider, layoutContractsCacheServiceProvider);
  }

  /**
   * The argument order must match the SearchRepositoryImpl constructor. Because every type is
   * distinct, a mismatch is caught at compile time.
   */
  public static SearchRepositoryImpl newInstance(GetQueryUrlUseCase getQueryUrlUseCase,
      LayoutContractsService layoutContractsService, SearchService searchService,
      LayoutConfigMapper mapper, LayoutContractsCacheService layoutContractsCacheService) {
    return new SearchRepositoryImpl(getQueryUrlUseCase, layoutContractsService, searchService, mapper, layoutContractsCacheService);
  }
}
