/*
 * Dagger factory for OnClearSearchClickedHandler. create wraps a provider of the UI components
 * state holder, and get resolves that provider and passes the holder to newInstance, which runs
 * the handler's constructor.
 */
package com.renrirex.presenters.presentation.events.handlers;

import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnClearSearchClickedHandler_Factory implements Factory<OnClearSearchClickedHandler> {
  /**
   * Read again on every get call, so whether separate handlers share one holder depends only on
   * how this provider is scoped.
   */
  private final Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider;

  private OnClearSearchClickedHandler_Factory(
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider) {
    this.presentersUiComponentsStateHolderProvider = presentersUiComponentsStateHolderProvider;
  }

  /**
   * Builds a new handler on each call.
   */
  @Override
  public OnClearSearchClickedHandler get() {
    return newInstance(presentersUiComponentsStateHolderProvider.get());
  }

  public static OnClearSearchClickedHandler_Factory create(
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider) {
    return new OnClearSearchClickedHandler_Factory(presentersUiComponentsStateHolderProvider);
  }

  /**
   * Lets callers that already hold a state holder build the handler without any provider.
   */
  public static OnClearSearchClickedHandler newInstance(
      PresentersUiComponentsStateHolder presentersUiComponentsStateHolder) {
    return new OnClearSearchClickedHandler(presentersUiComponentsStateHolder);
  }
}
