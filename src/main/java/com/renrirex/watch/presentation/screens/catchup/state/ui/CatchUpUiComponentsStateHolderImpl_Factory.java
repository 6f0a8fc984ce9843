/*
 * Builds CatchUpUiComponentsStateHolderImpl from a CatchUpStateFactory provider: create stores the
 * provider, get resolves it and passes the result to newInstance, which calls the constructor.
 */
package com.renrirex.watch.presentation.screens.catchup.state.ui;

import com.renrirex.watch.presentation.screens.catchup.state.factory.CatchUpStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatchUpUiComponentsStateHolderImpl_Factory implements Factory<CatchUpUiComponentsStateHolderImpl> {
  private final Provider<CatchUpStateFactory> factoryProvider;

  private CatchUpUiComponentsStateHolderImpl_Factory(
      Provider<CatchUpStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CatchUpUiComponentsStateHolderImpl get() {
    // The provider is resolved on every get, so each new holder receives whatever
    // CatchUpStateFactory the binding yields at that moment.
    return newInstance(factoryProvider.get());
  }

  public static CatchUpUiComponentsStateHolderImpl_Factory create(
      Provider<CatchUpStateFactory> factoryProvider) {
    return new CatchUpUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static CatchUpUiComponentsStateHolderImpl newInstance(CatchUpStateFactory factory) {
    return new CatchUpUiComponentsStateHolderImpl(factory);
  }
}
