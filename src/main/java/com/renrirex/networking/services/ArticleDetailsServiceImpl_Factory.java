/*
 * Assembles ArticleDetailsServiceImpl for Dagger from two mappers, an endpoint and an error
 * handler. create() captures a provider for each dependency, and every get() call asks each
 * provider for its current value and passes the four results to the service constructor through
 * newInstance(). Nothing is cached here, so each get() yields a new service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.ArticleDetailsEndpoint;
import com.renrirex.networking.mappers.ArticleDetailsMapper;
import com.renrirex.networking.mappers.ArticleIdMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleDetailsServiceImpl_Factory implements Factory<ArticleDetailsServiceImpl> {
  private final Provider<ArticleDetailsMapper> articleDetailsMapperProvider;

  private final Provider<ArticleIdMapper> articleIdMapperProvider;

  private final Provider<ArticleDetailsEndpoint> articleDetailsEndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private ArticleDetailsServiceImpl_Factory(
      Provider<ArticleDetailsMapper> articleDetailsMapperProvider,
      Provider<ArticleIdMapper> articleIdMapperProvider,
      Provider<ArticleDetailsEndpoint> articleDetailsEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.articleDetailsMapperProvider = articleDetailsMapperProvider;
    this.articleIdMapperProvider = articleIdMapperProvider;
    this.articleDetailsEndpointProvider = articleDetailsEndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ArticleDetailsServiceImpl get() {
    // The providers are read in constructor-parameter order, and their values go to newInstance()
    // by position, so this order must match its parameter list.
    return newInstance(
        articleDetailsMapperProvider.get(),
        articleIdMapperProvider.get(),
        articleDetailsEndpointProvider.get(),
        errorHandlerProvider.get());
  }

  public static ArticleDetailsServiceImpl_Factory create(
      Provider<ArticleDetailsMapper> articleDetailsMapperProvider,
      Provider<ArticleIdMapper> articleIdMapperProvider,
      Provider<ArticleDetailsEndpoint> articleDetailsEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ArticleDetailsServiceImpl_Factory(
        articleDetailsMapperProvider,
        articleIdMapperProvider,
        articleDetailsEndpointProvider,
        errorHandlerProvider);
  }

  /**
   * Can be called directly with ready-made mappers, endpoint and handler, with no providers
   * involved.
   */
  public static ArticleDetailsServiceImpl newInstance(
      ArticleDetailsMapper articleDetailsMapper,
      ArticleIdMapper articleIdMapper,
      ArticleDetailsEndpoint articleDetailsEndpoint,
      ErrorHandler errorHandler) {
    return new ArticleDetailsServiceImpl(
        articleDetailsMapper, articleIdMapper, articleDetailsEndpoint, errorHandler);
  }
}
