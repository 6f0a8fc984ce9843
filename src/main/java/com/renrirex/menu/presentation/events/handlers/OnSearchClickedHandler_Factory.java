/*
 * Builds OnSearchClickedHandler objects from a coroutine scope, a search repository and a search
 * UI state holder. create() keeps the three providers, and get() reads each and passes the values
 * to newInstance(), which calls the handler constructor. It uses the same three dependency types
 * as OnCategoryChangedHandler_Factory, but takes the repository before the state holder.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.repositories.SearchRepository;
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSearchClickedHandler_Factory implements Factory<OnSearchClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider;

  /**
   * Private; only create() calls it, and it stores the providers without reading them.
   */
  private OnSearchClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  /**
   * Each call reads the scope, then the repository, then the state holder, and builds a new
   * handler.
   */
  @Override
  public OnSearchClickedHandler get() {
    return newInstance(viewModelScopeProvider.get(), searchRepositoryProvider.get(), uiComponentsStateHolderProvider.get());
  }

  public static OnSearchClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider) {
    return new OnSearchClickedHandler_Factory(viewModelScopeProvider, searchRepositoryProvider, uiComponentsStateHolderProvider);
  }

  public static OnSearchClickedHandler newInstance(CoroutineScope viewModelScope,
      SearchRepository searchRepository,
      SearchUiComponentStateHolder uiComponentsStateHolder) {
    return new OnSearchClickedHandler(viewModelScope, searchRepository, uiComponentsStateHolder);
  }
}
