/*
 * Builds WatchUiComponentsStateHolderImpl objects from one FeatureMainUiStateFactory provider.
 * create stores the provider, and each get asks it for a factory and hands that to newInstance.
 */
package com.renrirex.watch.presentation.screens.main.state;

import com.renrirex.core.presentation.state.FeatureMainUiStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WatchUiComponentsStateHolderImpl_Factory implements Factory<WatchUiComponentsStateHolderImpl> {
  private final Provider<FeatureMainUiStateFactory> factoryProvider;

  private WatchUiComponentsStateHolderImpl_Factory(
      Provider<FeatureMainUiStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public WatchUiComponentsStateHolderImpl get() {
    // Each call constructs a new holder, and nothing here caches the result, so two calls give two
    // distinct holders even if the provider returns the same factory.
    return newInstance(factoryProvider.get());
  }

  public static WatchUiComponentsStateHolderImpl_Factory create(
      Provider<FeatureMainUiStateFactory> factoryProvider) {
    return new WatchUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static WatchUiComponentsStateHolderImpl newInstance(FeatureMainUiStateFactory factory) {
    return new WatchUiComponentsStateHolderImpl(factory);
  }
}
