/*
 * Dagger factory for OnSwitchClickedHandler. create stores a provider of the UI components state
 * holder, and get resolves it and passes the holder to newInstance, which calls the handler's
 * constructor.
 */
package com.renrirex.presenters.presentation.events.handlers;

import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSwitchClickedHandler_Factory implements Factory<OnSwitchClickedHandler> {
  /**
   * Queried once per get call, so the provider's scoping decides whether handlers share state.
   */
  private final Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider;

  private OnSwitchClickedHandler_Factory(
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider) {
    this.presentersUiComponentsStateHolderProvider = presentersUiComponentsStateHolderProvider;
  }

  /**
   * Returns a fresh handler each time it is called.
   */
  @Override
  public OnSwitchClickedHandler get() {
    return newInstance(presentersUiComponentsStateHolderProvider.get());
  }

  public static OnSwitchClickedHandler_Factory create(
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider) {
    return new OnSwitchClickedHandler_Factory(presentersUiComponentsStateHolderProvider);
  }

  /**
   * Constructs the handler from a ready holder, with no provider involved.
   */
  public static OnSwitchClickedHandler newInstance(
      PresentersUiComponentsStateHolder presentersUiComponentsStateHolder) {
    return new OnSwitchClickedHandler(presentersUiComponentsStateHolder);
  }
}
