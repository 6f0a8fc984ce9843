/*
 * Supplies SyncShowsHandler to Dagger from a SyncShowsUseCase and a CoroutineScope, each behind
 * its own Provider. get() resolves both in constructor order and passes them to newInstance, which
 * calls the constructor.
 */
package com.renrirex.shows.shows.presentation.events.handlers;

import com.renrirex.shows.shows.domain.usecase.SyncShowsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SyncShowsHandler_Factory implements Factory<SyncShowsHandler> {
  private final Provider<SyncShowsUseCase> syncShowsProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private SyncShowsHandler_Factory(Provider<SyncShowsUseCase> syncShowsProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.syncShowsProvider = syncShowsProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public SyncShowsHandler get() {
    // Both Providers are resolved on each call, so every handler is a new object paired with
    // whichever scope the scope Provider returns at that time.
    return newInstance(syncShowsProvider.get(), viewModelScopeProvider.get());
  }

  public static SyncShowsHandler_Factory create(Provider<SyncShowsUseCase> syncShowsProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new SyncShowsHandler_Factory(syncShowsProvider, viewModelScopeProvider);
  }

  /**
   * The parameter order must match the SyncShowsHandler constructor, use case first and then
   * scope, because get() passes the values by position.
   */
  public static SyncShowsHandler newInstance(SyncShowsUseCase syncShows,
      CoroutineScope viewModelScope) {
    return new SyncShowsHandler(syncShows, viewModelScope);
  }
}
