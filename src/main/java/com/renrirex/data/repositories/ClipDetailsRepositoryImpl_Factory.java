/*
 * Assembles ClipDetailsRepositoryImpl from ten collaborators: the layout-contracts,
 * article-details and sections services, two cache services, three mappers, a sections repository
 * and a query-URL use case. create() wraps ten providers, and get() resolves them in declaration
 * order. get() forwards the results to newInstance(), which calls the repository constructor with
 * each argument in the same position. The set of dependency types matches the article-details
 * factory, but the order differs: here it starts with the layout-contracts service and ends with
 * the single-component mapper, so arguments cannot be copied across position by position.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.cachesservices.PresentersCacheService;
import com.renrirex.data.mapper.ClipDetailsLayoutMapper;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.mapper.SingleComponentMapper;
import com.renrirex.data.service.ArticleDetailsService;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.data.service.SectionsService;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClipDetailsRepositoryImpl_Factory implements Factory<ClipDetailsRepositoryImpl> {
  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  /**
   * Holds an ArticleDetailsService provider; the repository receives this service second, as its
   * clipDetailsService argument.
   */
  private final Provider<ArticleDetailsService> clipDetailsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  /**
   * Supplies the clip-specific layout mapper; the LayoutConfigMapper arrives separately through
   * layoutConfigMapperProvider.
   */
  private final Provider<ClipDetailsLayoutMapper> clipLayoutMapperProvider;

  private final Provider<LayoutConfigMapper> layoutConfigMapperProvider;

  private final Provider<PresentersCacheService> presentersCacheServiceProvider;

  /**
   * Supplies the domain SectionsRepository, which is resolved alongside the data-layer
   * SectionsService that follows it.
   */
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<SectionsService> sectionsServiceProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * Last in every parameter list here, unlike the article-details factory, where the
   * single-component mapper is fifth.
   */
  private final Provider<SingleComponentMapper> singleComponentMapperProvider;

  /**
   * Private, so create() is the only way to obtain a factory; its parameter order is repeated here
   * and in newInstance().
   */
  private ClipDetailsRepositoryImpl_Factory(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<ArticleDetailsService> clipDetailsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<ClipDetailsLayoutMapper> clipLayoutMapperProvider,
      Provider<LayoutConfigMapper> layoutConfigMapperProvider,
      Provider<PresentersCacheService> presentersCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<SectionsService> sectionsServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<SingleComponentMapper> singleComponentMapperProvider) {
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.clipDetailsServiceProvider = clipDetailsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.clipLayoutMapperProvider = clipLayoutMapperProvider;
    this.layoutConfigMapperProvider = layoutConfigMapperProvider;
    this.presentersCacheServiceProvider = presentersCacheServiceProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.sectionsServiceProvider = sectionsServiceProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
    this.singleComponentMapperProvider = singleComponentMapperProvider;
  }

  /**
   * The ten provider calls run left to right; if any throws, later providers are not asked and no
   * repository is returned. Each call that succeeds builds a new repository.
   */
  @Override
  public ClipDetailsRepositoryImpl get() {
    return newInstance(layoutContractsServiceProvider.get(), clipDetailsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), clipLayoutMapperProvider.get(), layoutConfigMapperProvider.get(), presentersCacheServiceProvider.get(), sectionsRepositoryProvider.get(), sectionsServiceProvider.get(), getQueryUrlUseCaseProvider.get(), singleComponentMapperProvider.get());
  }

  /**
   * Makes a new factory on each call; nothing is cached at this level.
   */
  public static ClipDetailsRepositoryImpl_Factory create(
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<ArticleDetailsService> clipDetailsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<ClipDetailsLayoutMapper> clipLayoutMapperProvider,
      Provider<LayoutConfigMapper> layoutConfigMapperProvider,
      Provider<PresentersCacheService> presentersCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<SectionsService> sectionsServiceProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider,
      Provider<SingleComponentMapper> singleComponentMapperProvider) {
    return new ClipDetailsRepositoryImpl_Factory(layoutContractsServiceProvider, clipDetailsServiceProvider, layoutContractsCacheServiceProvider, clipLayoutMapperProvider, layoutConfigMapperProvider, presentersCacheServiceProvider, sectionsRepositoryProvider, sectionsServiceProvider, getQueryUrlUseCaseProvider, singleComponentMapperProvider);
  }

  /**
   * Constructs the repository from resolved values without providers; no null check is made, so a
   * null from a provider reaches the constructor as it is.
   */
  public static ClipDetailsRepositoryImpl newInstance(
      LayoutContractsService layoutContractsService,
      ArticleDetailsService clipDetailsService,
      LayoutContractsCacheService layoutContractsCacheService,
      ClipDetailsLayoutMapper clipLayoutMapper, LayoutConfigMapper layoutConfigMapper,
      PresentersCacheService presentersCacheService, SectionsRepository sectionsRepository,
      SectionsService sectionsService, GetQueryUrlUseCase getQueryUrlUseCase,
      SingleComponentMapper singleComponentMapper) {
    return new ClipDetailsRepositoryImpl(layoutContractsService, clipDetailsService, layoutContractsCacheService, clipLayoutMapper, layoutConfigMapper, presentersCacheService, sectionsRepository, sectionsService, getQueryUrlUseCase, singleComponentMapper);
  }
}
