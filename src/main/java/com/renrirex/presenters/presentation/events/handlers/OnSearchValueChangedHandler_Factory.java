/*
 * Dagger factory for OnSearchValueChangedHandler. Its one dependency is the UI components state
 * holder, supplied through a provider. get resolves the provider and passes the holder to
 * newInstance, which runs the handler's constructor.
 */
package com.renrirex.presenters.presentation.events.handlers;

import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSearchValueChangedHandler_Factory implements Factory<OnSearchValueChangedHandler> {
  /**
   * Resolved again on each get, so handler instances share a holder only if the provider returns
   * the same one.
   */
  private final Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider;

  private OnSearchValueChangedHandler_Factory(
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider) {
    this.presentersUiComponentsStateHolderProvider = presentersUiComponentsStateHolderProvider;
  }

  /**
   * Each call produces a distinct handler object.
   */
  @Override
  public OnSearchValueChangedHandler get() {
    return newInstance(presentersUiComponentsStateHolderProvider.get());
  }

  public static OnSearchValueChangedHandler_Factory create(
      Provider<PresentersUiComponentsStateHolder> presentersUiComponentsStateHolderProvider) {
    return new OnSearchValueChangedHandler_Factory(presentersUiComponentsStateHolderProvider);
  }

  /**
   * Works without a provider when the holder is already at hand, and get uses it too.
   */
  public static OnSearchValueChangedHandler newInstance(
      PresentersUiComponentsStateHolder presentersUiComponentsStateHolder) {
    return new OnSearchValueChangedHandler(presentersUiComponentsStateHolder);
  }
}
