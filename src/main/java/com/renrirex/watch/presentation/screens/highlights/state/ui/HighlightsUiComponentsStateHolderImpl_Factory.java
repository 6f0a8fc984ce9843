/*
 * Builds HighlightsUiComponentsStateHolderImpl from a HighlightsStateFactory. get() resolves the
 * single stored provider and passes the result to newInstance, which calls the constructor.
 */
package com.renrirex.watch.presentation.screens.highlights.state.ui;

import com.renrirex.watch.presentation.screens.highlights.state.factory.HighlightsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HighlightsUiComponentsStateHolderImpl_Factory implements Factory<HighlightsUiComponentsStateHolderImpl> {
  private final Provider<HighlightsStateFactory> factoryProvider;

  private HighlightsUiComponentsStateHolderImpl_Factory(
      Provider<HighlightsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HighlightsUiComponentsStateHolderImpl get() {
    // The provider is asked on every call, and a new holder is returned each time. Whether the
    // factory argument is shared across calls depends on that provider's binding.
    return newInstance(factoryProvider.get());
  }

  public static HighlightsUiComponentsStateHolderImpl_Factory create(
      Provider<HighlightsStateFactory> factoryProvider) {
    return new HighlightsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static HighlightsUiComponentsStateHolderImpl newInstance(HighlightsStateFactory factory) {
    return new HighlightsUiComponentsStateHolderImpl(factory);
  }
}
