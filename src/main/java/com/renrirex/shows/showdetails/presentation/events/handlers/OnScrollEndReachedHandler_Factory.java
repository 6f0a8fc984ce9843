/*
 * Creates OnScrollEndReachedHandler for Dagger from a coroutine scope and a ShowRepository. create
 * keeps the two providers, and get resolves them and forwards the results to newInstance and on to
 * the handler constructor.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers;

import com.renrirex.domain.repositories.ShowRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The same ShowRepository dependency that the load-more factory stores as showRepositoryProvider
   * is named repositoryProvider here.
   */
  private final Provider<ShowRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // The scope is resolved before the repository, matching the constructor's parameter order.
    // Both are fetched anew on each call.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      ShowRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
