/*
 * Builds SearchUiComponentStateHolderImpl objects for Dagger from one Provider of the
 * SearchStateFactory interface. create() only stores the provider. get() reads it and passes the
 * result to newInstance(), the sole caller of the constructor.
 */
package com.renrirex.menu.presentation.state.ui;

import com.renrirex.menu.presentation.state.factory.SearchStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates instances of the search UI component state holder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUiComponentStateHolderImpl_Factory implements Factory<SearchUiComponentStateHolderImpl> {
  private final Provider<SearchStateFactory> factoryProvider;

  private SearchUiComponentStateHolderImpl_Factory(Provider<SearchStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SearchUiComponentStateHolderImpl get() {
    // Each call builds a new holder and asks the provider again, so any sharing of the factory
    // comes from its binding.
    return newInstance(factoryProvider.get());
  }

  public static SearchUiComponentStateHolderImpl_Factory create(
      Provider<SearchStateFactory> factoryProvider) {
    return new SearchUiComponentStateHolderImpl_Factory(factoryProvider);
  }

  public static SearchUiComponentStateHolderImpl newInstance(SearchStateFactory factory) {
    return new SearchUiComponentStateHolderImpl(factory);
  }
}
