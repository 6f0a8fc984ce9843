/*
 * Supplies OnComponentChangedHandler, whose only dependency is the account UI component state
 * holder; create wraps that provider, get resolves it and newInstance calls the handler
 * constructor.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnComponentChangedHandler_Factory implements Factory<OnComponentChangedHandler> {
  private final Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider;

  private OnComponentChangedHandler_Factory(
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider) {
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
  }

  @Override
  public OnComponentChangedHandler get() {
    // The holder provider is queried on each call and a new handler is built every time, while the
    // holder it receives is shared only if that provider is scoped.
    return newInstance(uiComponentStateHolderProvider.get());
  }

  public static OnComponentChangedHandler_Factory create(
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider) {
    return new OnComponentChangedHandler_Factory(uiComponentStateHolderProvider);
  }

  public static OnComponentChangedHandler newInstance(
      AccountUiComponentStateHolder uiComponentStateHolder) {
    return new OnComponentChangedHandler(uiComponentStateHolder);
  }
}
