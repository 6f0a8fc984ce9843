/*
 * Supplies ShowsUiComponentsStateHolderImpl from one ShowsStateFactory provider. create stores the
 * provider, get resolves it and passes the value to newInstance, and newInstance calls the
 * constructor.
 */
package com.renrirex.shows.shows.presentation.state.ui;

import com.renrirex.shows.shows.presentation.state.factory.ShowsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowsUiComponentsStateHolderImpl_Factory implements Factory<ShowsUiComponentsStateHolderImpl> {
  private final Provider<ShowsStateFactory> factoryProvider;

  private ShowsUiComponentsStateHolderImpl_Factory(Provider<ShowsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ShowsUiComponentsStateHolderImpl get() {
    // A new holder is built on every call, and the factory keeps no reference to it.
    return newInstance(factoryProvider.get());
  }

  public static ShowsUiComponentsStateHolderImpl_Factory create(
      Provider<ShowsStateFactory> factoryProvider) {
    return new ShowsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static ShowsUiComponentsStateHolderImpl newInstance(ShowsStateFactory factory) {
    return new ShowsUiComponentsStateHolderImpl(factory);
  }
}
