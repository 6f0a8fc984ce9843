/*
 * Builds OnClearSearchHandler objects from a search repository and a search UI state holder.
 * create() keeps the two providers, and get() reads each once and hands the values to
 * newInstance(), which runs the handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.repositories.SearchRepository;
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnClearSearchHandler_Factory implements Factory<OnClearSearchHandler> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider;

  /**
   * Private; only create() calls it, and it stores the providers without reading them.
   */
  private OnClearSearchHandler_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  /**
   * Each call reads both providers again and constructs a new handler, passing the repository
   * first to match the constructor's order.
   */
  @Override
  public OnClearSearchHandler get() {
    return newInstance(searchRepositoryProvider.get(), uiComponentsStateHolderProvider.get());
  }

  public static OnClearSearchHandler_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchUiComponentStateHolder> uiComponentsStateHolderProvider) {
    return new OnClearSearchHandler_Factory(searchRepositoryProvider, uiComponentsStateHolderProvider);
  }

  public static OnClearSearchHandler newInstance(SearchRepository searchRepository,
      SearchUiComponentStateHolder uiComponentsStateHolder) {
    return new OnClearSearchHandler(searchRepository, uiComponentsStateHolder);
  }
}
