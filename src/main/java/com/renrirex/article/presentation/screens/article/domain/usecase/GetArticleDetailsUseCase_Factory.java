/*
 * Builds GetArticleDetailsUseCase objects for Dagger from two providers, one for the article
 * details repository and one for the comments provider. create stores the providers. Each get call
 * asks both providers for a value, repository first, and passes the values to newInstance, which
 * calls the constructor.
 */
package com.renrirex.article.presentation.screens.article.domain.usecase;

import com.renrirex.domain.repositories.ArticleDetailsRepository;
import com.renrirex.domain.utils.CommentsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetArticleDetailsUseCase_Factory implements Factory<GetArticleDetailsUseCase> {
  private final Provider<ArticleDetailsRepository> articleDetailsRepositoryProvider;

  private final Provider<CommentsProvider> commentsProvider;

  private GetArticleDetailsUseCase_Factory(
      Provider<ArticleDetailsRepository> articleDetailsRepositoryProvider,
      Provider<CommentsProvider> commentsProvider) {
    this.articleDetailsRepositoryProvider = articleDetailsRepositoryProvider;
    this.commentsProvider = commentsProvider;
  }

  @Override
  public GetArticleDetailsUseCase get() {
    // Both providers are queried on every call, so whether a dependency is shared is decided by
    // its provider and not here.
    return newInstance(articleDetailsRepositoryProvider.get(), commentsProvider.get());
  }

  public static GetArticleDetailsUseCase_Factory create(
      Provider<ArticleDetailsRepository> articleDetailsRepositoryProvider,
      Provider<CommentsProvider> commentsProvider) {
    return new GetArticleDetailsUseCase_Factory(articleDetailsRepositoryProvider, commentsProvider);
  }

  /**
   * Usable directly when both dependencies are already in hand, without going through the
   * providers.
   */
  public static GetArticleDetailsUseCase newInstance(
      ArticleDetailsRepository articleDetailsRepository, CommentsProvider commentsProvider) {
    return new GetArticleDetailsUseCase(articleDetailsRepository, commentsProvider);
  }
}
