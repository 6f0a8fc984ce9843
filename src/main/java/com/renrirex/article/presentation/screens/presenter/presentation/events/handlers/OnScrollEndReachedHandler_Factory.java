/*
 * Dagger factory that builds OnScrollEndReachedHandler from a CoroutineScope and a
 * PresenterRepository. create() keeps a Provider for each. Every get() resolves both providers,
 * scope first, and passes the values to newInstance(). That method constructs a new handler each
 * time.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import com.renrirex.domain.repositories.PresenterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Named repositoryProvider here, but it supplies the same PresenterRepository type that
   * OnLoadMoreClickedHandler_Factory asks for.
   */
  private final Provider<PresenterRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both values.
   */
  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      PresenterRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
