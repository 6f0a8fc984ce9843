/*
 * Builds GetArticleIdUseCase objects for Dagger from a provider of ArticleRepository. Each get
 * call takes a value from that provider and hands it to the constructor through newInstance.
 */
package com.renrirex.article.presentation.screens.article.domain.usecase;

import com.renrirex.domain.repositories.ArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetArticleIdUseCase_Factory implements Factory<GetArticleIdUseCase> {
  private final Provider<ArticleRepository> articleIdRepositoryProvider;

  private GetArticleIdUseCase_Factory(Provider<ArticleRepository> articleIdRepositoryProvider) {
    this.articleIdRepositoryProvider = articleIdRepositoryProvider;
  }

  @Override
  public GetArticleIdUseCase get() {
    return newInstance(articleIdRepositoryProvider.get());
  }

  /**
   * Static entry point; the constructor is private, so instances come only from here.
   */
  public static GetArticleIdUseCase_Factory create(
      Provider<ArticleRepository> articleIdRepositoryProvider) {
    return new GetArticleIdUseCase_Factory(articleIdRepositoryProvider);
  }

  public static GetArticleIdUseCase newInstance(ArticleRepository articleIdRepository) {
    return new GetArticleIdUseCase(articleIdRepository);
  }
}
