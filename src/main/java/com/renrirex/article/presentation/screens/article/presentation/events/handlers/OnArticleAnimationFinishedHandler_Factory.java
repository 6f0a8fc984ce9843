/*
 * Builds OnArticleAnimationFinishedHandler objects from an ArticleUiComponentsStateHolder provider
 * and a coroutine scope provider. create() captures them, get() resolves both on each call and
 * forwards them to newInstance(), which calls the constructor. The state holder comes before the
 * scope, so both argument lists keep that order.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnArticleAnimationFinishedHandler_Factory implements Factory<OnArticleAnimationFinishedHandler> {
  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnArticleAnimationFinishedHandler_Factory(
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.articleUiComponentStateHolderProvider = articleUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnArticleAnimationFinishedHandler get() {
    // Each call resolves the state holder and the scope anew and yields a separate handler
    // instance.
    return newInstance(articleUiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnArticleAnimationFinishedHandler_Factory create(
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnArticleAnimationFinishedHandler_Factory(articleUiComponentStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Takes concrete dependencies in the same state-holder-then-scope order as the constructor, with
   * no providers involved.
   */
  public static OnArticleAnimationFinishedHandler newInstance(
      ArticleUiComponentsStateHolder articleUiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnArticleAnimationFinishedHandler(articleUiComponentStateHolder, viewModelScope);
  }
}
