/*
 * Builds OnReloadLiveStreamHandler around a LiveUiComponentsStateHolder. get() resolves the one
 * stored provider and passes the holder to newInstance, which calls the constructor.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers;

import com.renrirex.watch.presentation.screens.live.state.ui.LiveUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnReloadLiveStreamHandler_Factory implements Factory<OnReloadLiveStreamHandler> {
  private final Provider<LiveUiComponentsStateHolder> uiComponentsStateHolderProvider;

  private OnReloadLiveStreamHandler_Factory(
      Provider<LiveUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  @Override
  public OnReloadLiveStreamHandler get() {
    // The holder provider is queried on every call and a new handler is returned each time.
    // Whether handlers share one holder depends on that provider's binding.
    return newInstance(uiComponentsStateHolderProvider.get());
  }

  public static OnReloadLiveStreamHandler_Factory create(
      Provider<LiveUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    return new OnReloadLiveStreamHandler_Factory(uiComponentsStateHolderProvider);
  }

  public static OnReloadLiveStreamHandler newInstance(
      LiveUiComponentsStateHolder uiComponentsStateHolder) {
    return new OnReloadLiveStreamHandler(uiComponentsStateHolder);
  }
}
