/*
 * Supplies ArticleUiComponentsStateHolderImpl objects that wrap an ArticleStateFactory. The
 * dependency is declared against the ArticleStateFactory type, so the holder receives whichever
 * implementation the graph binds to that type.
 */
package com.renrirex.article.presentation.screens.article.presentation.state.ui;

import com.renrirex.article.presentation.screens.article.presentation.state.factory.ArticleStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleUiComponentsStateHolderImpl_Factory implements Factory<ArticleUiComponentsStateHolderImpl> {
  private final Provider<ArticleStateFactory> factoryProvider;

  private ArticleUiComponentsStateHolderImpl_Factory(Provider<ArticleStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ArticleUiComponentsStateHolderImpl get() {
    // Builds a new holder on every call, and each holder receives the factory that the provider
    // returns at that moment.
    return newInstance(factoryProvider.get());
  }

  public static ArticleUiComponentsStateHolderImpl_Factory create(
      Provider<ArticleStateFactory> factoryProvider) {
    return new ArticleUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static ArticleUiComponentsStateHolderImpl newInstance(ArticleStateFactory factory) {
    return new ArticleUiComponentsStateHolderImpl(factory);
  }
}
