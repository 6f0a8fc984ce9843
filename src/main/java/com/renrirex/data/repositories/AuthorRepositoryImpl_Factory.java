/*
 * Assembles AuthorRepositoryImpl from an author service, the layout-contracts service and its
 * cache service, a query-URL use case and a LayoutConfigMapper. create() stores the five
 * providers. get() resolves them in field order and forwards them to newInstance(), which calls
 * the repository constructor with the arguments in the same order. The factory holds only provider
 * references, so each get() builds a new repository.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.service.AuthorService;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorRepositoryImpl_Factory implements Factory<AuthorRepositoryImpl> {
  private final Provider<AuthorService> authorServiceProvider;

  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * Supplies the LayoutConfigMapper, passed last as the mapper argument; here it comes after the
   * use case, while in the article-details factory it comes before it.
   */
  private final Provider<LayoutConfigMapper> mapperProvider;

  private AuthorRepositoryImpl_Factory(Provider<AuthorService> authorServiceProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    this.authorServiceProvider = authorServiceProvider;
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * The five provider calls run left to right; an exception from one leaves the later ones
   * uncalled and returns no repository.
   */
  @Override
  public AuthorRepositoryImpl get() {
    return newInstance(authorServiceProvider.get(), layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), getQueryUrlUseCaseProvider.get(), mapperProvider.get());
  }

  public static AuthorRepositoryImpl_Factory create(
      Provider<AuthorService> authorServiceProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<LayoutConfigMapper> mapperProvider) {
    return new AuthorRepositoryImpl_Factory(authorServiceProvider, layoutContractsServiceProvider, layoutContractsCacheServiceProvider, getQueryUrlUseCaseProvider, mapperProvider);
  }

  /**
   * Lets callers construct the repository directly from resolved values; nothing is validated
   * before the constructor runs.
   */
  public static AuthorRepositoryImpl newInstance(AuthorService authorService,
      LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      GetQueryUrlUseCase getQueryUrlUseCase, LayoutConfigMapper mapper) {
    return new AuthorRepositoryImpl(authorService, layoutContractsService, layoutContractsCacheService, getQueryUrlUseCase, mapper);
  }
}
