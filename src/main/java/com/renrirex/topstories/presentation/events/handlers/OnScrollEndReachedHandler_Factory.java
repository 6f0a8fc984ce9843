/*
 * Produces OnScrollEndReachedHandler objects for Dagger from providers of a CoroutineScope and a
 * TopStoriesRepository: get() resolves both and newInstance passes them to the handler's
 * constructor.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.domain.repositories.TopStoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<TopStoriesRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<TopStoriesRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // Queries both providers each time, so each get() returns a separate handler.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<TopStoriesRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  // Builds the handler from values already in hand, scope first, then repository.
  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      TopStoriesRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
