/*
 * Supplies ShowUiComponentStateHolderImpl to Dagger from one ShowStateFactory dependency. get()
 * resolves the Provider and passes the result to newInstance, which calls the constructor.
 */
package com.renrirex.shows.showdetails.presentation.state.ui;

import com.renrirex.shows.showdetails.presentation.state.factory.ShowStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShowUiComponentStateHolderImpl_Factory implements Factory<ShowUiComponentStateHolderImpl> {
  private final Provider<ShowStateFactory> factoryProvider;

  private ShowUiComponentStateHolderImpl_Factory(Provider<ShowStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ShowUiComponentStateHolderImpl get() {
    // A new holder object is constructed on every call, and this factory keeps no instance of its
    // own.
    return newInstance(factoryProvider.get());
  }

  public static ShowUiComponentStateHolderImpl_Factory create(
      Provider<ShowStateFactory> factoryProvider) {
    return new ShowUiComponentStateHolderImpl_Factory(factoryProvider);
  }

  public static ShowUiComponentStateHolderImpl newInstance(ShowStateFactory factory) {
    return new ShowUiComponentStateHolderImpl(factory);
  }
}
