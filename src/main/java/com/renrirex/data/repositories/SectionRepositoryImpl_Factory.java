/*
 * Builds SectionRepositoryImpl objects for Dagger from five providers: a layout contracts service,
 * its cache service, a query URL use case, a sections repository and a layout config mapper.
 * create stores the providers, and get() resolves all five and hands them to newInstance, which
 * calls the constructor. The sections dependency is the SectionsRepository domain interface rather
 * than a concrete class, so this repository is layered on top of whichever implementation is bound
 * to it.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionRepositoryImpl_Factory implements Factory<SectionRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * The value is typed by interface, so whichever SectionsRepository binding the graph supplies is
   * injected here.
   */
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  private SectionRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SectionRepositoryImpl get() {
    // Values are read from the providers in the constructor's order on every call. No value is
    // cached between calls.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), sectionsRepositoryProvider.get(), mapperProvider.get());
  }

  public static SectionRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new SectionRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, sectionsRepositoryProvider, mapperProvider);
  }

  /**
   * The five parameter types are distinct, so a misordered call fails to compile rather than
   * silently passing the wrong dependency.
   */
  public static SectionRepositoryImpl newInstance(LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, SectionsRepository sectionsRepository,
      LayoutConfigMapper mapper) {
    return new SectionRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, sectionsRepository, mapper);
  }
}
