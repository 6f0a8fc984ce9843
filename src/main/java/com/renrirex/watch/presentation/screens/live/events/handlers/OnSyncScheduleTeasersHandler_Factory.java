/*
 * Builds OnSyncScheduleTeasersHandler from a CoroutineScope and a SyncScheduleTeasersUseCase.
 * get() resolves both providers and newInstance forwards them to the constructor.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers;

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
    // The scope is resolved first and the use case second. This is the reverse of the
    // Navigator-then-scope handlers in this package, and it matches this constructor.
    return newInstance(viewModelScopeProvider.get(), syncScheduleTeasersProvider.get());
  }

  public static OnSyncScheduleTeasersHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider) {
    return new OnSyncScheduleTeasersHandler_Factory(viewModelScopeProvider, syncScheduleTeasersProvider);
  }

  /**
   * Parameters go to the constructor by position, so swapping the two here would not compile
   * because their types differ. Keep the order in sync with OnSyncScheduleTeasersHandler anyway.
   */
  public static OnSyncScheduleTeasersHandler newInstance(CoroutineScope viewModelScope,
      SyncScheduleTeasersUseCase syncScheduleTeasers) {
    return new OnSyncScheduleTeasersHandler(viewModelScope, syncScheduleTeasers);
  }
}
