/*
 * Builds PresenterRepositoryImpl objects for Dagger from five providers: a sections service, a
 * layout contracts service, a layout contracts cache service, a query URL use case and a layout
 * config mapper. create wraps the providers in a factory. Each get() call asks every provider for
 * a value and passes the results to newInstance, which calls the repository constructor directly.
 * The factory keeps no state beyond the five final provider references, and it only reads them.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.data.service.SectionsService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterRepositoryImpl_Factory implements Factory<PresenterRepositoryImpl> {
  /**
   * The factory stores providers rather than their values, so every get() call reads them again.
   * Whether two repositories share one service therefore depends on how the providers given to
   * create are scoped.
   */
  private final Provider<SectionsService> sectionsServiceProvider;

  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  /**
   * The constructor is private, so the static create method is the only way to get a factory; it
   * only copies the references.
   */
  private PresenterRepositoryImpl_Factory(Provider<SectionsService> sectionsServiceProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.sectionsServiceProvider = sectionsServiceProvider;
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PresenterRepositoryImpl get() {
    // Values are fetched left to right in the repository constructor's order. All five parameter
    // types differ, so swapping two arguments would fail to compile instead of wiring in the wrong
    // service.
    return newInstance(sectionsServiceProvider.get(), layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), mapperProvider.get());
  }

  public static PresenterRepositoryImpl_Factory create(
      Provider<SectionsService> sectionsServiceProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new PresenterRepositoryImpl_Factory(sectionsServiceProvider, layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, mapperProvider);
  }

  /**
   * Static, so code that already holds the five dependencies can build a repository without any
   * providers. It does nothing beyond the constructor call.
   */
  public static PresenterRepositoryImpl newInstance(SectionsService sectionsService,
      LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper) {
    return new PresenterRepositoryImpl(sectionsService, layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, mapper);
  }
}
