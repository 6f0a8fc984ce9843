/*
 * Supplies OnClearSearchClickedHandler to Dagger, giving it a ShowsUiComponentsStateHolder from
 * one Provider. get() resolves the Provider on each call and delegates to newInstance, which calls
 * the constructor.
 */
package com.renrirex.shows.shows.presentation.events.handlers;

import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnClearSearchClickedHandler_Factory implements Factory<OnClearSearchClickedHandler> {
  private final Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider;

  private OnClearSearchClickedHandler_Factory(
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider) {
    this.showsUiComponentsStateHolderProvider = showsUiComponentsStateHolderProvider;
  }

  @Override
  public OnClearSearchClickedHandler get() {
    // The handler reaches UI state only through the holder passed here. If the Provider is scoped,
    // this handler and the other handlers built from the same binding share one holder.
    return newInstance(showsUiComponentsStateHolderProvider.get());
  }

  public static OnClearSearchClickedHandler_Factory create(
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider) {
    return new OnClearSearchClickedHandler_Factory(showsUiComponentsStateHolderProvider);
  }

  public static OnClearSearchClickedHandler newInstance(
      ShowsUiComponentsStateHolder showsUiComponentsStateHolder) {
    return new OnClearSearchClickedHandler(showsUiComponentsStateHolder);
  }
}
