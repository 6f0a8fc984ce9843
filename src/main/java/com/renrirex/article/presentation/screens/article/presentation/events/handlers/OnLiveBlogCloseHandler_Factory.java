/*
 * Supplies OnLiveBlogCloseHandler objects to Dagger from a live blog repository provider and a
 * coroutine scope provider; create stores both, and each get() reads them and passes the values
 * through newInstance to the handler constructor.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.domain.repositories.LiveBlogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLiveBlogCloseHandler_Factory implements Factory<OnLiveBlogCloseHandler> {
  private final Provider<LiveBlogRepository> liveBlogRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnLiveBlogCloseHandler_Factory(Provider<LiveBlogRepository> liveBlogRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.liveBlogRepositoryProvider = liveBlogRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnLiveBlogCloseHandler get() {
    // The repository is read before the scope, matching newInstance's parameter order; every call
    // yields a fresh handler.
    return newInstance(liveBlogRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnLiveBlogCloseHandler_Factory create(
      Provider<LiveBlogRepository> liveBlogRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnLiveBlogCloseHandler_Factory(liveBlogRepositoryProvider, viewModelScopeProvider);
  }

  public static OnLiveBlogCloseHandler newInstance(LiveBlogRepository liveBlogRepository,
      CoroutineScope viewModelScope) {
    return new OnLiveBlogCloseHandler(liveBlogRepository, viewModelScope);
  }
}
