/*
 * Builds OnLiveBlogOpenHandler objects for Dagger from providers of the live blog repository, the
 * article UI state holder and the coroutine scope. create stores the three providers without
 * resolving them. Each get() reads all three in turn and forwards them through newInstance to the
 * handler constructor, and newInstance also serves callers that already hold the values.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.repositories.LiveBlogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLiveBlogOpenHandler_Factory implements Factory<OnLiveBlogOpenHandler> {
  private final Provider<LiveBlogRepository> liveBlogRepositoryProvider;

  /**
   * Resolved only inside get(), so the handler receives whatever state holder this binding returns
   * at that moment.
   */
  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnLiveBlogOpenHandler_Factory(
      Provider<LiveBlogRepository> liveBlogRepositoryProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.liveBlogRepositoryProvider = liveBlogRepositoryProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnLiveBlogOpenHandler get() {
    // Reads repository, state holder, then scope, one call each, to match newInstance's order; a
    // new handler results from every call.
    return newInstance(liveBlogRepositoryProvider.get(), articleUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnLiveBlogOpenHandler_Factory create(
      Provider<LiveBlogRepository> liveBlogRepositoryProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnLiveBlogOpenHandler_Factory(liveBlogRepositoryProvider, articleUiComponentsStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Positional pass-through, so its parameter order has to match the handler constructor's.
   */
  public static OnLiveBlogOpenHandler newInstance(LiveBlogRepository liveBlogRepository,
      ArticleUiComponentsStateHolder articleUiComponentsStateHolder,
      CoroutineScope viewModelScope) {
    return new OnLiveBlogOpenHandler(liveBlogRepository, articleUiComponentsStateHolder, viewModelScope);
  }
}
