/*
 * Builds OnPremiumStatusSyncHandler from a sync use case and a coroutine scope. create() captures
 * the two providers, and get() resolves both in that order and hands them to newInstance(), which
 * calls the handler constructor once per call.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnPremiumStatusSyncHandler_Factory implements Factory<OnPremiumStatusSyncHandler> {
  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnPremiumStatusSyncHandler_Factory(
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnPremiumStatusSyncHandler get() {
    // Each call yields a new handler, built with whatever use case and scope the providers return
    // at that moment.
    return newInstance(syncUserAccessDetailsProvider.get(), viewModelScopeProvider.get());
  }

  public static OnPremiumStatusSyncHandler_Factory create(
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnPremiumStatusSyncHandler_Factory(syncUserAccessDetailsProvider, viewModelScopeProvider);
  }

  /**
   * Takes objects that are already built and skips the providers.
   */
  public static OnPremiumStatusSyncHandler newInstance(
      SyncUserAccessDetailsUseCase syncUserAccessDetailsProvider,
      CoroutineScope viewModelScopeProvider) {
    return new OnPremiumStatusSyncHandler(syncUserAccessDetailsProvider, viewModelScopeProvider);
  }
}
