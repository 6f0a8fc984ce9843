/*
 * Builds SyncScheduleHandler objects from a SyncScheduleUseCase provider and a CoroutineScope
 * provider. create stores both, and each get resolves them and hands them to newInstance, which
 * calls the constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import com.renrirex.watch.presentation.screens.schedule.domain.usecase.SyncScheduleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SyncScheduleHandler_Factory implements Factory<SyncScheduleHandler> {
  private final Provider<SyncScheduleUseCase> syncScheduleProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private SyncScheduleHandler_Factory(Provider<SyncScheduleUseCase> syncScheduleProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.syncScheduleProvider = syncScheduleProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public SyncScheduleHandler get() {
    // Passes the use case first and the scope second, matching the constructor. Both are resolved
    // on each call, so each handler gets whatever the providers return at that moment.
    return newInstance(syncScheduleProvider.get(), viewModelScopeProvider.get());
  }

  public static SyncScheduleHandler_Factory create(
      Provider<SyncScheduleUseCase> syncScheduleProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new SyncScheduleHandler_Factory(syncScheduleProvider, viewModelScopeProvider);
  }

  /**
   * Lets callers that already hold a use case and a scope build a handler without going through
   * providers.
   */
  public static SyncScheduleHandler newInstance(SyncScheduleUseCase syncScheduleUseCase,
      CoroutineScope viewModelScope) {
    return new SyncScheduleHandler(syncScheduleUseCase, viewModelScope);
  }
}
