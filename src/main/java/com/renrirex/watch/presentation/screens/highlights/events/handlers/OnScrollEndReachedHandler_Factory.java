/*
 * Builds OnScrollEndReachedHandler from a coroutine scope provider and a highlights repository
 * provider. create stores both, get resolves them, and newInstance hands the scope first and the
 * repository second to the handler constructor.
 */
package com.renrirex.watch.presentation.screens.highlights.events.handlers;

import com.renrirex.domain.repositories.HighlightsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<HighlightsRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<HighlightsRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // Each get reads both providers again and constructs a fresh handler; the
    // scope-before-repository order must match the handler constructor's parameter order.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<HighlightsRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      HighlightsRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
