/*
 * Creates LiveUiComponentsStateHolderImpl from a single LiveStateFactory provider. create stores
 * the provider, and each get resolves it and hands the result to newInstance.
 */
package com.renrirex.watch.presentation.screens.live.state.ui;

import com.renrirex.watch.presentation.screens.live.state.factory.LiveStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveUiComponentsStateHolderImpl_Factory implements Factory<LiveUiComponentsStateHolderImpl> {
  private final Provider<LiveStateFactory> factoryProvider;

  private LiveUiComponentsStateHolderImpl_Factory(Provider<LiveStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LiveUiComponentsStateHolderImpl get() {
    // The factory is resolved on every call, so each holder gets whatever LiveStateFactory
    // instance the binding yields. This class keeps no holder instance of its own.
    return newInstance(factoryProvider.get());
  }

  public static LiveUiComponentsStateHolderImpl_Factory create(
      Provider<LiveStateFactory> factoryProvider) {
    return new LiveUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static LiveUiComponentsStateHolderImpl newInstance(LiveStateFactory factory) {
    return new LiveUiComponentsStateHolderImpl(factory);
  }
}
