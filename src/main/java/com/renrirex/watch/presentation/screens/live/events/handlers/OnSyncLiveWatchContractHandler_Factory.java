/*
 * Builds OnSyncLiveWatchContractHandler from a SyncLayoutContractUseCase. get() resolves the
 * stored provider and newInstance passes the use case to the constructor.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers;

import com.renrirex.domain.usecases.SyncLayoutContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSyncLiveWatchContractHandler_Factory implements Factory<OnSyncLiveWatchContractHandler> {
  /**
   * Although the field is named syncLayoutContractProvider, it supplies the use case object
   * itself, which newInstance takes as its only argument.
   */
  private final Provider<SyncLayoutContractUseCase> syncLayoutContractProvider;

  private OnSyncLiveWatchContractHandler_Factory(
      Provider<SyncLayoutContractUseCase> syncLayoutContractProvider) {
    this.syncLayoutContractProvider = syncLayoutContractProvider;
  }

  @Override
  public OnSyncLiveWatchContractHandler get() {
    // A new handler is built on each call, with the use case freshly requested from its provider.
    return newInstance(syncLayoutContractProvider.get());
  }

  public static OnSyncLiveWatchContractHandler_Factory create(
      Provider<SyncLayoutContractUseCase> syncLayoutContractProvider) {
    return new OnSyncLiveWatchContractHandler_Factory(syncLayoutContractProvider);
  }

  public static OnSyncLiveWatchContractHandler newInstance(
      SyncLayoutContractUseCase syncLayoutContract) {
    return new OnSyncLiveWatchContractHandler(syncLayoutContract);
  }
}
