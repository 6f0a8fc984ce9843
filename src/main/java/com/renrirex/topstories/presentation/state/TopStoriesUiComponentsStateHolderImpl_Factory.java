/*
 * Builds TopStoriesUiComponentsStateHolderImpl objects for Dagger from a single
 * FeatureMainUiStateFactory provider. create stores that provider, and get resolves it and passes
 * the result to newInstance.
 */
package com.renrirex.topstories.presentation.state;

import com.renrirex.core.presentation.state.FeatureMainUiStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopStoriesUiComponentsStateHolderImpl_Factory implements Factory<TopStoriesUiComponentsStateHolderImpl> {
  private final Provider<FeatureMainUiStateFactory> factoryProvider;

  private TopStoriesUiComponentsStateHolderImpl_Factory(
      Provider<FeatureMainUiStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TopStoriesUiComponentsStateHolderImpl get() {
    // The provider is queried anew on each call, and each call constructs a fresh holder.
    return newInstance(factoryProvider.get());
  }

  public static TopStoriesUiComponentsStateHolderImpl_Factory create(
      Provider<FeatureMainUiStateFactory> factoryProvider) {
    return new TopStoriesUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static TopStoriesUiComponentsStateHolderImpl newInstance(
      FeatureMainUiStateFactory factory) {
    // This method takes an already-resolved factory and skips the provider.
    return new TopStoriesUiComponentsStateHolderImpl(factory);
  }
}
