/*
 * Builds LiveUiComponentsStateHolderImpl objects for Dagger, each wrapping a LiveStateFactory
 * taken from the stored provider. create() captures the provider once, and get() resolves it and
 * passes the result to newInstance().
 */
package com.renrirex.listen.presentation.screens.live.state.ui;

import com.renrirex.listen.presentation.screens.live.state.factory.LiveStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveUiComponentsStateHolderImpl_Factory implements Factory<LiveUiComponentsStateHolderImpl> {
  private final Provider<LiveStateFactory> factoryProvider;

  private LiveUiComponentsStateHolderImpl_Factory(Provider<LiveStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LiveUiComponentsStateHolderImpl get() {
    // The provider is resolved on every call, so holders share one LiveStateFactory only if that
    // provider is scoped to return the same object.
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
