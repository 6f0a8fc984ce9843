package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds OnRemovePasskeyRemovalCancelledHandler on demand, and each get() yields a separate
 * handler object.
 */
public final class OnRemovePasskeyRemovalCancelledHandler_Factory implements Factory<OnRemovePasskeyRemovalCancelledHandler> {
  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private OnRemovePasskeyRemovalCancelledHandler_Factory(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider) {
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
  }

  @Override
  public OnRemovePasskeyRemovalCancelledHandler get() {
    // The provider is resolved here rather than in the constructor, so no state holder is
    // requested until a handler is actually needed.
    return newInstance(uiComponentStateHolderProvider.get());
  }

  public static OnRemovePasskeyRemovalCancelledHandler_Factory create(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider) {
    return new OnRemovePasskeyRemovalCancelledHandler_Factory(uiComponentStateHolderProvider);
  }

  public static OnRemovePasskeyRemovalCancelledHandler newInstance(
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder) {
    return new OnRemovePasskeyRemovalCancelledHandler(uiComponentStateHolder);
  }
}
