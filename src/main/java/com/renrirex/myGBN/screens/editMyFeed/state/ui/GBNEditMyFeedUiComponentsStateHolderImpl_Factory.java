/*
 * Builds GBNEditMyFeedUiComponentsStateHolderImpl for Dagger and passes it a
 * GBNEditMyFeedStateFactory. create() wraps the provider once, and each get() then asks that
 * provider for a factory and hands it to newInstance, which calls the constructor.
 */
package com.renrirex.myGBN.screens.editMyFeed.state.ui;

import com.renrirex.myGBN.screens.editMyFeed.state.factory.GBNEditMyFeedStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GBNEditMyFeedUiComponentsStateHolderImpl_Factory implements Factory<GBNEditMyFeedUiComponentsStateHolderImpl> {
  private final Provider<GBNEditMyFeedStateFactory> factoryProvider;

  private GBNEditMyFeedUiComponentsStateHolderImpl_Factory(
      Provider<GBNEditMyFeedStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GBNEditMyFeedUiComponentsStateHolderImpl get() {
    // The provider is queried on every call, so whether holders share one factory depends on how
    // that provider is scoped.
    return newInstance(factoryProvider.get());
  }

  public static GBNEditMyFeedUiComponentsStateHolderImpl_Factory create(
      Provider<GBNEditMyFeedStateFactory> factoryProvider) {
    return new GBNEditMyFeedUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static GBNEditMyFeedUiComponentsStateHolderImpl newInstance(GBNEditMyFeedStateFactory factory) {
    return new GBNEditMyFeedUiComponentsStateHolderImpl(factory);
  }
}
