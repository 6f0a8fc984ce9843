/*
 * Supplies ListenUiComponentsStateHolderImpl for Dagger from a single FeatureMainUiStateFactory
 * provider. create stores the provider, get resolves it, and newInstance hands the factory to the
 * constructor.
 */
package com.renrirex.listen.presentation.screens.main.state;

import com.renrirex.core.presentation.state.FeatureMainUiStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListenUiComponentsStateHolderImpl_Factory implements Factory<ListenUiComponentsStateHolderImpl> {
  private final Provider<FeatureMainUiStateFactory> factoryProvider;

  private ListenUiComponentsStateHolderImpl_Factory(
      Provider<FeatureMainUiStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ListenUiComponentsStateHolderImpl get() {
    // The factory is fetched on every get and no result is cached here, so each call builds a new
    // holder.
    return newInstance(factoryProvider.get());
  }

  public static ListenUiComponentsStateHolderImpl_Factory create(
      Provider<FeatureMainUiStateFactory> factoryProvider) {
    return new ListenUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static ListenUiComponentsStateHolderImpl newInstance(
      FeatureMainUiStateFactory factory) {
    return new ListenUiComponentsStateHolderImpl(factory);
  }
}
