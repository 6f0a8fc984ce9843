/*
 * Creates OnLoadMoreClickedHandler for Dagger from a coroutine scope and a ShowRepository. create
 * stores both providers. get resolves them in constructor order and passes them to newInstance,
 * which calls the handler constructor.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers;

import com.renrirex.domain.repositories.ShowRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLoadMoreClickedHandler_Factory implements Factory<OnLoadMoreClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private OnLoadMoreClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public OnLoadMoreClickedHandler get() {
    // Both providers are queried on every call, so each new handler gets the scope and repository
    // they return at that moment.
    return newInstance(viewModelScopeProvider.get(), showRepositoryProvider.get());
  }

  public static OnLoadMoreClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    return new OnLoadMoreClickedHandler_Factory(viewModelScopeProvider, showRepositoryProvider);
  }

  /**
   * A direct construction path that needs no providers. It takes the scope first and the
   * repository second.
   */
  public static OnLoadMoreClickedHandler newInstance(CoroutineScope viewModelScope,
      ShowRepository showRepository) {
    return new OnLoadMoreClickedHandler(viewModelScope, showRepository);
  }
}
