/*
 * Builds ResetArticleSavedAnimationStatusHandler objects for Dagger from a coroutine scope
 * provider and an article UI state holder provider; create stores both, and each get() resolves
 * them and builds the handler through newInstance, which also works on its own with ready values.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ResetArticleSavedAnimationStatusHandler_Factory implements Factory<ResetArticleSavedAnimationStatusHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Holds an ArticleUiComponentsStateHolder provider and, like the scope provider, is only called
   * when get() runs.
   */
  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider;

  private ResetArticleSavedAnimationStatusHandler_Factory(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.articleUiComponentStateHolderProvider = articleUiComponentStateHolderProvider;
  }

  @Override
  public ResetArticleSavedAnimationStatusHandler get() {
    // Scope is read first and the state holder second, matching newInstance; every call returns a
    // new handler.
    return newInstance(viewModelScopeProvider.get(), articleUiComponentStateHolderProvider.get());
  }

  public static ResetArticleSavedAnimationStatusHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider) {
    return new ResetArticleSavedAnimationStatusHandler_Factory(viewModelScopeProvider, articleUiComponentStateHolderProvider);
  }

  public static ResetArticleSavedAnimationStatusHandler newInstance(CoroutineScope viewModelScope,
      ArticleUiComponentsStateHolder articleUiComponentStateHolder) {
    return new ResetArticleSavedAnimationStatusHandler(viewModelScope, articleUiComponentStateHolder);
  }
}
