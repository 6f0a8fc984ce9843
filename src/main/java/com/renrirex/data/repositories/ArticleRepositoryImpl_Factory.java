/*
 * Builds ArticleRepositoryImpl around a single ArticleDetailsService read from a provider.
 * create() stores the provider, and get() resolves it and calls newInstance(). newInstance()
 * invokes the constructor, so each get() call produces a new repository.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.ArticleDetailsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleRepositoryImpl_Factory implements Factory<ArticleRepositoryImpl> {
  private final Provider<ArticleDetailsService> articleDetailsServiceProvider;

  private ArticleRepositoryImpl_Factory(
      Provider<ArticleDetailsService> articleDetailsServiceProvider) {
    this.articleDetailsServiceProvider = articleDetailsServiceProvider;
  }

  @Override
  public ArticleRepositoryImpl get() {
    return newInstance(articleDetailsServiceProvider.get());
  }

  public static ArticleRepositoryImpl_Factory create(
      Provider<ArticleDetailsService> articleDetailsServiceProvider) {
    return new ArticleRepositoryImpl_Factory(articleDetailsServiceProvider);
  }

  /**
   * Passes the service on as given, with no null check.
   */
  public static ArticleRepositoryImpl newInstance(ArticleDetailsService articleDetailsService) {
    return new ArticleRepositoryImpl(articleDetailsService);
  }
}
