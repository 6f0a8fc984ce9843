/*
 * Dagger factory for PresentersUiComponentsStateHolderImpl. It asks for the PresentersStateFactory
 * interface rather than a concrete class, so the binding decides which implementation is used. get
 * resolves the provider and passes the result to newInstance.
 */
package com.renrirex.presenters.presentation.state.ui;

import com.renrirex.presenters.presentation.state.factory.PresentersStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresentersUiComponentsStateHolderImpl_Factory implements Factory<PresentersUiComponentsStateHolderImpl> {
  /**
   * Resolved on every get call.
   */
  private final Provider<PresentersStateFactory> factoryProvider;

  private PresentersUiComponentsStateHolderImpl_Factory(
      Provider<PresentersStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Returns a new holder on each call, so any sharing has to come from the binding's scope.
   */
  @Override
  public PresentersUiComponentsStateHolderImpl get() {
    return newInstance(factoryProvider.get());
  }

  public static PresentersUiComponentsStateHolderImpl_Factory create(
      Provider<PresentersStateFactory> factoryProvider) {
    return new PresentersUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static PresentersUiComponentsStateHolderImpl newInstance(
      PresentersStateFactory factory) {
    return new PresentersUiComponentsStateHolderImpl(factory);
  }
}
