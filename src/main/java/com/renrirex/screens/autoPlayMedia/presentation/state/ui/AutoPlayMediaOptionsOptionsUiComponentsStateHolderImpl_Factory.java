/*
 * Supplies AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl with the state factory it needs.
 * create() keeps a provider of the factory interface, get() resolves it, and newInstance passes
 * the result into the constructor.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state.ui;

import com.renrirex.screens.autoPlayMedia.presentation.state.factory.AutoPlayMediaOptionsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl_Factory implements Factory<AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl> {
  /**
   * Typed to the AutoPlayMediaOptionsStateFactory interface, not an implementation. The holder
   * receives whichever implementation the graph binds for that interface.
   */
  private final Provider<AutoPlayMediaOptionsStateFactory> factoryProvider;

  private AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl_Factory(
      Provider<AutoPlayMediaOptionsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl get() {
    // A fresh lookup of the state factory on each call, with the same scoping caveat as any
    // Provider.get().
    return newInstance(factoryProvider.get());
  }

  public static AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl_Factory create(
      Provider<AutoPlayMediaOptionsStateFactory> factoryProvider) {
    return new AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl newInstance(
      AutoPlayMediaOptionsStateFactory factory) {
    return new AutoPlayMediaOptionsOptionsUiComponentsStateHolderImpl(factory);
  }
}
