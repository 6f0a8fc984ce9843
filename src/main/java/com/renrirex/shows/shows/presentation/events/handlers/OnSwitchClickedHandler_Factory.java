/*
 * Supplies OnSwitchClickedHandler to Dagger, giving it a ShowsUiComponentsStateHolder from one
 * Provider. get() resolves the Provider and delegates to newInstance, which calls the constructor.
 */
package com.renrirex.shows.shows.presentation.events.handlers;

import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSwitchClickedHandler_Factory implements Factory<OnSwitchClickedHandler> {
  private final Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider;

  private OnSwitchClickedHandler_Factory(
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider) {
    this.showsUiComponentsStateHolderProvider = showsUiComponentsStateHolderProvider;
  }

  @Override
  public OnSwitchClickedHandler get() {
    // A fresh handler is created on every call, wrapping whatever holder instance the Provider
    // returns at that moment.
    return newInstance(showsUiComponentsStateHolderProvider.get());
  }

  public static OnSwitchClickedHandler_Factory create(
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider) {
    return new OnSwitchClickedHandler_Factory(showsUiComponentsStateHolderProvider);
  }

  public static OnSwitchClickedHandler newInstance(
      ShowsUiComponentsStateHolder showsUiComponentsStateHolder) {
    return new OnSwitchClickedHandler(showsUiComponentsStateHolder);
  }
}
