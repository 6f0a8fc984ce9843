/*
 * Assembles ArticleDetailsRepositoryImpl from ten collaborators: the article-details,
 * layout-contracts and sections services, two cache services, three mappers, a sections repository
 * and a query-URL use case. create() wraps the ten providers in a factory. get() resolves them in
 * declaration order and forwards the results to newInstance(), which calls the repository
 * constructor with the same ten arguments in the same positions. The factory keeps only the
 * provider references, so each get() yields a new repository, while the providers decide which
 * dependencies are shared.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.LayoutContractsCacheService;
import com.renrirex.data.cachesservices.PresentersCacheService;
import com.renrirex.data.mapper.ArticleDetailsLayoutMapper;
import com.renrirex.data.mapper.LayoutConfigMapper;
import com.renrirex.data.mapper.SingleComponentMapper;
import com.renrirex.data.service.ArticleDetailsService;
import com.renrirex.data.service.LayoutContractsService;
import com.renrirex.data.service.SectionsService;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.usecases.GetQueryUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleDetailsRepositoryImpl_Factory implements Factory<ArticleDetailsRepositoryImpl> {
  private final Provider<ArticleDetailsService> articleDetailsServiceProvider;

  private final Provider<LayoutContractsService> layoutContractsServiceProvider;

  private final Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider;

  /**
   * Supplies the article-specific layout mapper, which is separate from the LayoutConfigMapper
   * supplied by mapperProvider.
   */
  private final Provider<ArticleDetailsLayoutMapper> articleLayoutMapperProvider;

  private final Provider<SingleComponentMapper> singleComponentMapperProvider;

  private final Provider<PresentersCacheService> presentersCacheServiceProvider;

  /**
   * Supplies a domain-layer SectionsRepository; it is resolved together with the data-layer
   * SectionsService, and both reach the constructor.
   */
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<SectionsService> sectionsServiceProvider;

  /**
   * Supplies the LayoutConfigMapper, which reaches the repository as the ninth argument, named
   * mapper.
   */
  private final Provider<LayoutConfigMapper> mapperProvider;

  private final Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider;

  /**
   * Private, so instances come only from create(); the parameter order here is the same order the
   * fields and create() use.
   */
  private ArticleDetailsRepositoryImpl_Factory(
      Provider<ArticleDetailsService> articleDetailsServiceProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<ArticleDetailsLayoutMapper> articleLayoutMapperProvider,
      Provider<SingleComponentMapper> singleComponentMapperProvider,
      Provider<PresentersCacheService> presentersCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<SectionsService> sectionsServiceProvider,
      Provider<LayoutConfigMapper> mapperProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider) {
    this.articleDetailsServiceProvider = articleDetailsServiceProvider;
    this.layoutContractsServiceProvider = layoutContractsServiceProvider;
    this.layoutContractsCacheServiceProvider = layoutContractsCacheServiceProvider;
    this.articleLayoutMapperProvider = articleLayoutMapperProvider;
    this.singleComponentMapperProvider = singleComponentMapperProvider;
    this.presentersCacheServiceProvider = presentersCacheServiceProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.sectionsServiceProvider = sectionsServiceProvider;
    this.mapperProvider = mapperProvider;
    this.getQueryUrlUseCaseProvider = getQueryUrlUseCaseProvider;
  }

  /**
   * Java evaluates these ten get() calls left to right, so a provider that throws stops the build
   * before any later provider is asked, and no repository is created.
   */
  @Override
  public ArticleDetailsRepositoryImpl get() {
    return newInstance(articleDetailsServiceProvider.get(), layoutContractsServiceProvider.get(), layoutContractsCacheServiceProvider.get(), articleLayoutMapperProvider.get(), singleComponentMapperProvider.get(), presentersCacheServiceProvider.get(), sectionsRepositoryProvider.get(), sectionsServiceProvider.get(), mapperProvider.get(), getQueryUrlUseCaseProvider.get());
  }

  /**
   * The factory is not cached, so each call returns a new factory holding the given providers.
   */
  public static ArticleDetailsRepositoryImpl_Factory create(
      Provider<ArticleDetailsService> articleDetailsServiceProvider,
      Provider<LayoutContractsService> layoutContractsServiceProvider,
      Provider<LayoutContractsCacheService> layoutContractsCacheServiceProvider,
      Provider<ArticleDetailsLayoutMapper> articleLayoutMapperProvider,
      Provider<SingleComponentMapper> singleComponentMapperProvider,
      Provider<PresentersCacheService> presentersCacheServiceProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<SectionsService> sectionsServiceProvider,
      Provider<LayoutConfigMapper> mapperProvider,
      Provider<GetQueryUrlUseCase> getQueryUrlUseCaseProvider) {
    return new ArticleDetailsRepositoryImpl_Factory(articleDetailsServiceProvider, layoutContractsServiceProvider, layoutContractsCacheServiceProvider, articleLayoutMapperProvider, singleComponentMapperProvider, presentersCacheServiceProvider, sectionsRepositoryProvider, sectionsServiceProvider, mapperProvider, getQueryUrlUseCaseProvider);
  }

  /**
   * Builds a repository from values that are already resolved, with no providers involved; the
   * arguments go to the constructor in the same positions and are not checked for null.
   */
  public static ArticleDetailsRepositoryImpl newInstance(ArticleDetailsService articleDetailsService,
      LayoutContractsService layoutContractsService,
      LayoutContractsCacheService layoutContractsCacheService,
      ArticleDetailsLayoutMapper articleLayoutMapper, SingleComponentMapper singleComponentMapper,
      PresentersCacheService presentersCacheService, SectionsRepository sectionsRepository,
      SectionsService sectionsService, LayoutConfigMapper mapper,
      GetQueryUrlUseCase getQueryUrlUseCase) {
    return new ArticleDetailsRepositoryImpl(articleDetailsService, layoutContractsService, layoutContractsCacheService, articleLayoutMapper, singleComponentMapper, presentersCacheService, sectionsRepository, sectionsService, mapper, getQueryUrlUseCase);
  }
}
