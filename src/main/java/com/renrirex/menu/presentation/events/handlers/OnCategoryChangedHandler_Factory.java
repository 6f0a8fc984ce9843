/*
 * Builds OnCategoryChangedHandler objects from a coroutine scope, a search UI state holder and a
 * search repository. create() stores one provider for each of the three. Each get() pulls one
 * value from each provider and passes them to newInstance(), which calls the handler constructor.
 * Callers that already have the three values can call newInstance() directly and skip the
 * providers.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.repositories.SearchRepository;
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCategoryChangedHandler_Factory implements Factory<OnCategoryChangedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Private, so create() is the only way to make one; the providers are kept as given and are not
   * read until get().
   */
  private OnCategoryChangedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * Reads the providers in constructor order (scope, then state holder, then repository) on every
   * call, so two calls give two separate handler objects.
   */
  @Override
  public OnCategoryChangedHandler get() {
    return newInstance(viewModelScopeProvider.get(), uiComponentsStateHolderProvider.get(), searchRepositoryProvider.get());
  }

  public static OnCategoryChangedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new OnCategoryChangedHandler_Factory(viewModelScopeProvider, uiComponentsStateHolderProvider, searchRepositoryProvider);
  }

  public static OnCategoryChangedHandler newInstance(CoroutineScope viewModelScope,
      SearchUiComponentStateHolder uiComponentsStateHolder, SearchRepository searchRepository) {
    return new OnCategoryChangedHandler(viewModelScope, uiComponentsStateHolder, searchRepository);
  }
}
