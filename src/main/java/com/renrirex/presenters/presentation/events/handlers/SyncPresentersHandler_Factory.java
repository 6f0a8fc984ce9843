/*
 * Dagger factory for SyncPresentersHandler, which needs a SyncPresentersUseCase and a
 * CoroutineScope. create keeps one provider for each. get resolves both, use case first and scope
 * second, and passes them in that order to newInstance, which calls the handler's constructor.
 */
package com.renrirex.presenters.presentation.events.handlers;

import com.renrirex.presenters.domain.usecase.SyncPresentersUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SyncPresentersHandler_Factory implements Factory<SyncPresentersHandler> {
  private final Provider<SyncPresentersUseCase> syncPresentersProvider;

  /**
   * Supplies the scope handed to the handler as its viewModelScope argument; the field name alone
   * gives no guarantee about which scope is bound.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private SyncPresentersHandler_Factory(Provider<SyncPresentersUseCase> syncPresentersProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.syncPresentersProvider = syncPresentersProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  /**
   * Both providers are resolved on every call, so each handler gets whatever the providers return
   * at that moment.
   */
  @Override
  public SyncPresentersHandler get() {
    return newInstance(syncPresentersProvider.get(), viewModelScopeProvider.get());
  }

  public static SyncPresentersHandler_Factory create(
      Provider<SyncPresentersUseCase> syncPresentersProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new SyncPresentersHandler_Factory(syncPresentersProvider, viewModelScopeProvider);
  }

  /**
   * Argument order must match the constructor: use case first, then scope.
   */
  public static SyncPresentersHandler newInstance(SyncPresentersUseCase syncPresentersUseCase,
      CoroutineScope viewModelScope) {
    return new SyncPresentersHandler(syncPresentersUseCase, viewModelScope);
  }
}
