/*
 * Supplies OnSearchValueChangedHandler to Dagger, giving it a ShowsUiComponentsStateHolder from
 * one Provider. create() wraps the Provider, and get() builds a new handler through newInstance.
 */
package com.renrirex.shows.shows.presentation.events.handlers;

import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnSearchValueChangedHandler_Factory implements Factory<OnSearchValueChangedHandler> {
  private final Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider;

  private OnSearchValueChangedHandler_Factory(
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider) {
    this.showsUiComponentsStateHolderProvider = showsUiComponentsStateHolderProvider;
  }

  @Override
  public OnSearchValueChangedHandler get() {
    // The holder is resolved on each get(). Whether it is shared with the clear-search and switch
    // handlers depends on the Provider's scope, not on this factory.
    return newInstance(showsUiComponentsStateHolderProvider.get());
  }

  public static OnSearchValueChangedHandler_Factory create(
      Provider<ShowsUiComponentsStateHolder> showsUiComponentsStateHolderProvider) {
    return new OnSearchValueChangedHandler_Factory(showsUiComponentsStateHolderProvider);
  }

  public static OnSearchValueChangedHandler newInstance(
      ShowsUiComponentsStateHolder showsUiComponentsStateHolder) {
    return new OnSearchValueChangedHandler(showsUiComponentsStateHolder);
  }
}
