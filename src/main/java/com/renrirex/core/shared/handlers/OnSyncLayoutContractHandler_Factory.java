/*
 * Builds OnSyncLayoutContractHandler from a single SyncLayoutContractUseCase, with no coroutine
 * scope involved. create() stores the provider, and get() resolves it and constructs the handler
 * through newInstance().
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.SyncLayoutContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSyncLayoutContractHandler_Factory implements Factory<OnSyncLayoutContractHandler> {
  private final Provider<SyncLayoutContractUseCase> syncLayoutContractProvider;

  private OnSyncLayoutContractHandler_Factory(
      Provider<SyncLayoutContractUseCase> syncLayoutContractProvider) {
    this.syncLayoutContractProvider = syncLayoutContractProvider;
  }

  @Override
  public OnSyncLayoutContractHandler get() {
    // Every call constructs a new handler around whatever use case the provider returns.
    return newInstance(syncLayoutContractProvider.get());
  }

  public static OnSyncLayoutContractHandler_Factory create(
      Provider<SyncLayoutContractUseCase> syncLayoutContractProvider) {
    return new OnSyncLayoutContractHandler_Factory(syncLayoutContractProvider);
  }

  public static OnSyncLayoutContractHandler newInstance(
      SyncLayoutContractUseCase syncLayoutContractProvider) {
    return new OnSyncLayoutContractHandler(syncLayoutContractProvider);
  }
}
