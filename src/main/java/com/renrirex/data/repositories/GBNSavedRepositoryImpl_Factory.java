/*
 * Produces GBNSavedRepositoryImpl instances for Dagger from six providers, the most of any factory
 * here: the layout contracts service and cache, the query-URL use case, the user repository, the
 * user-data sync use case and the layout config mapper. create stores the providers without
 * touching them. Each get call resolves all six once and passes them through newInstance to the
 * repository constructor. Each call therefore yields a new repository.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;
import com.renrirex.domain.usecases.SyncUserDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GBNSavedRepositoryImpl_Factory implements Factory<GBNSavedRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * Unlike the other layout-contract factories, this one also carries user repository and sync
   * providers. These sit between the use case and the mapper in every parameter list.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncUserDataUseCase> syncUserDataUseCaseProvider;

  private final Provider<LayoutConfigMapper> mapperProvider;

  private GBNSavedRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncUserDataUseCase> syncUserDataUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncUserDataUseCaseProvider = syncUserDataUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GBNSavedRepositoryImpl get() {
    // All six providers are asked once per call. The mapper comes last here, unlike in the
    // neighbouring factories, because it is the last constructor parameter. If any provider
    // throws, the providers after it are not reached.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), userRepositoryProvider.get(), syncUserDataUseCaseProvider.get(), mapperProvider.get());
  }

  public static GBNSavedRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncUserDataUseCase> syncUserDataUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new GBNSavedRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, userRepositoryProvider, syncUserDataUseCaseProvider, mapperProvider);
  }

  /**
   * Call this static method directly when all six dependencies are already at hand. get routes
   * through it, so any change to the constructor's signature must be reflected here and in get.
   */
  public static GBNSavedRepositoryImpl newInstance(LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, UserRepository userRepository,
      SyncUserDataUseCase syncUserDataUseCase, LayoutConfigMapper mapper) {
    return new GBNSavedRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, userRepository, syncUserDataUseCase, mapper);
  }
}
