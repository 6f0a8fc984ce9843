/*
 * Builds OnErrorButtonClickedHandler objects whose only dependency is a use case that syncs the
 * layout contract. create() wraps that provider, and get() reads it and calls newInstance(), which
 * runs the handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.usecases.SyncLayoutContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnErrorButtonClickedHandler_Factory implements Factory<OnErrorButtonClickedHandler> {
  private final Provider<SyncLayoutContractUseCase> syncLayoutContractProvider;

  private OnErrorButtonClickedHandler_Factory(
      Provider<SyncLayoutContractUseCase> syncLayoutContractProvider) {
    this.syncLayoutContractProvider = syncLayoutContractProvider;
  }

  /**
   * Reads the provider on each call, so every call constructs a new handler object.
   */
  @Override
  public OnErrorButtonClickedHandler get() {
    return newInstance(syncLayoutContractProvider.get());
  }

  public static OnErrorButtonClickedHandler_Factory create(
      Provider<SyncLayoutContractUseCase> syncLayoutContractProvider) {
    return new OnErrorButtonClickedHandler_Factory(syncLayoutContractProvider);
  }

  public static OnErrorButtonClickedHandler newInstance(
      SyncLayoutContractUseCase syncLayoutContract) {
    return new OnErrorButtonClickedHandler(syncLayoutContract);
  }
}
