/*
 * Builds OnRemovePasskeyInstructionsDismissedHandler objects from one provider of the
 * manage-passkeys state holder. create only stores that provider without calling it. get then
 * resolves the provider and passes the holder to newInstance, so the lookup happens on each get
 * call rather than when the factory is wired up.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnRemovePasskeyInstructionsDismissedHandler_Factory implements Factory<OnRemovePasskeyInstructionsDismissedHandler> {
  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private OnRemovePasskeyInstructionsDismissedHandler_Factory(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider) {
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
  }

  @Override
  public OnRemovePasskeyInstructionsDismissedHandler get() {
    // The provider is asked afresh on every call, and a new handler is built around whatever
    // holder it returns at that moment.
    return newInstance(uiComponentStateHolderProvider.get());
  }

  public static OnRemovePasskeyInstructionsDismissedHandler_Factory create(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider) {
    return new OnRemovePasskeyInstructionsDismissedHandler_Factory(uiComponentStateHolderProvider);
  }

  public static OnRemovePasskeyInstructionsDismissedHandler newInstance(
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder) {
    return new OnRemovePasskeyInstructionsDismissedHandler(uiComponentStateHolder);
  }
}
