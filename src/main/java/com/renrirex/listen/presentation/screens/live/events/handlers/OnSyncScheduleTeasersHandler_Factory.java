/*
 * Dagger factory that builds an OnSyncScheduleTeasersHandler from a CoroutineScope and a
 * SyncScheduleTeasersUseCase. Unlike the other handler factories, the scope comes first here. Each
 * get call constructs a new handler.
 */
package com.renrirex.listen.presentation.screens.live.events.handlers;

import com.renrirex.domain.usecases.SyncScheduleTeasersUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSyncScheduleTeasersHandler_Factory implements Factory<OnSyncScheduleTeasersHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider;

  private OnSyncScheduleTeasersHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncScheduleTeasersProvider = syncScheduleTeasersProvider;
  }

  @Override
  public OnSyncScheduleTeasersHandler get() {
    // The scope is read before the use case; swapping these arguments would not compile because
    // the types differ.
    return newInstance(viewModelScopeProvider.get(), syncScheduleTeasersProvider.get());
  }

  /**
   * Holds the providers unresolved; a dependency is obtained only when get is called.
   */
  public static OnSyncScheduleTeasersHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider) {
    return new OnSyncScheduleTeasersHandler_Factory(viewModelScopeProvider, syncScheduleTeasersProvider);
  }

  /**
   * Direct construction for callers that already hold the scope and the use case.
   */
  public static OnSyncScheduleTeasersHandler newInstance(CoroutineScope viewModelScope,
      SyncScheduleTeasersUseCase syncScheduleTeasers) {
    return new OnSyncScheduleTeasersHandler(viewModelScope, syncScheduleTeasers);
  }
}
