/*
 * Builds ShowRepositoryImpl objects for Dagger from five providers: a layout contracts service,
 * its cache service, a query URL use case, a presenters repository and a layout config mapper.
 * create stores the providers, and get() resolves all five in order and passes them to
 * newInstance, which calls the constructor. The presenters dependency is the PresentersRepository
 * domain interface, so the concrete class supplied is decided by the binding for that interface.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.repositories.PresentersRepository;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowRepositoryImpl_Factory implements Factory<ShowRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * The provider is typed by interface, so the injected PresentersRepository depends on which
   * binding the graph supplies.
   */
  private final Provider<PresentersRepository> presentersRepositoryProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  private ShowRepositoryImpl_Factory(Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<PresentersRepository> presentersRepositoryProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.presentersRepositoryProvider = presentersRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ShowRepositoryImpl get() {
    // The five providers are read in the constructor's order on every call, so nothing is reused
    // between calls unless the providers themselves are scoped.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), presentersRepositoryProvider.get(), mapperProvider.get());
  }

  public static ShowRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<PresentersRepository> presentersRepositoryProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new ShowRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, presentersRepositoryProvider, mapperProvider);
  }

  /**
   * Static entry point for building the repository from ready instances. The distinct parameter
   * types make a misordered call a compile error.
   */
  public static ShowRepositoryImpl newInstance(LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, PresentersRepository presentersRepository,
      LayoutConfigMapper mapper) {
    return new ShowRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, presentersRepository, mapper);
  }
}
