/*
 * Builds OnGetHighlightsHandler from a highlights repository provider and a coroutine scope
 * provider. create stores both providers, get resolves them, and newInstance passes the repository
 * first and the scope second to the handler constructor.
 */
package com.renrirex.watch.presentation.screens.highlights.events.handlers;

import com.renrirex.domain.repositories.HighlightsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnGetHighlightsHandler_Factory implements Factory<OnGetHighlightsHandler> {
  private final Provider<HighlightsRepository> repositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnGetHighlightsHandler_Factory(Provider<HighlightsRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnGetHighlightsHandler get() {
    // Providers are read in constructor order on each call, so every get yields a new handler; the
    // argument order here is repository then scope, the reverse of OnScrollEndReachedHandler.
    return newInstance(repositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnGetHighlightsHandler_Factory create(
      Provider<HighlightsRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnGetHighlightsHandler_Factory(repositoryProvider, viewModelScopeProvider);
  }

  public static OnGetHighlightsHandler newInstance(HighlightsRepository repository,
      CoroutineScope viewModelScope) {
    return new OnGetHighlightsHandler(repository, viewModelScope);
  }
}
