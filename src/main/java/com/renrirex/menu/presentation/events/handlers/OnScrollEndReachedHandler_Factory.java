/*
 * Builds OnScrollEndReachedHandler objects from a coroutine scope and a search repository.
 * create() stores both providers, and get() reads them and calls newInstance(), which runs the
 * handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SearchRepository> repositoryProvider;

  /**
   * Private; only create() reaches it, and the providers are not read here.
   */
  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The scope comes first, then the repository, as the constructor takes them; each call builds a
   * new handler.
   */
  @Override
  public OnScrollEndReachedHandler get() {
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      SearchRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
