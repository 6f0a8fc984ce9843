/*
 * Supplies GBNMyFeedRepositoryImpl instances to Dagger from providers of the layout contracts
 * service and its cache, the query-URL use case, the layout config mapper and the my-feed database
 * repository. create wraps the five providers in a factory without resolving them. Each get call
 * asks every provider once and passes the values to newInstance, which invokes the repository
 * constructor. Nothing is cached, so each get call produces a new repository.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.repositories.MyFeedDatabaseRepository;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GBNMyFeedRepositoryImpl_Factory implements Factory<GBNMyFeedRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * Only the mapper is held under a shorter name, but it is passed in the same fourth position as
   * in the repository constructor.
   */
  private final Provider<LayoutConfigMapper> mapperProvider;

  private final Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider;

  private GBNMyFeedRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.myFeedDatabaseRepositoryProvider = myFeedDatabaseRepositoryProvider;
  }

  @Override
  public GBNMyFeedRepositoryImpl get() {
    // All five dependencies are resolved afresh on each call. An exception from one provider stops
    // the remaining lookups, and nothing is returned.
    return newInstance(layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), mapperProvider.get(), myFeedDatabaseRepositoryProvider.get());
  }

  public static GBNMyFeedRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider) {
    return new GBNMyFeedRepositoryImpl_Factory(layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, mapperProvider, myFeedDatabaseRepositoryProvider);
  }

  /**
   * This method lets callers that already hold the dependencies skip the providers entirely. The
   * argument order matches the constructor: service, cache, use case, mapper, then the database
   * repository.
   */
  public static GBNMyFeedRepositoryImpl newInstance(LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper,
      MyFeedDatabaseRepository myFeedDatabaseRepository) {
    return new GBNMyFeedRepositoryImpl(layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, mapper, myFeedDatabaseRepository);
  }
}
