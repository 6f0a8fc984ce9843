/*
 * Creates AppearanceOptionsOptionsUiComponentsStateHolderImpl objects for Dagger from one
 * AppearanceOptionsStateFactory provider. create stores the provider. Each get pulls a factory
 * from it and builds a new holder through newInstance.
 */
package com.renrirex.screens.appearance.presentation.state.ui;

import com.renrirex.screens.appearance.presentation.state.factory.AppearanceOptionsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppearanceOptionsOptionsUiComponentsStateHolderImpl_Factory implements Factory<AppearanceOptionsOptionsUiComponentsStateHolderImpl> {
  private final Provider<AppearanceOptionsStateFactory> factoryProvider;

  private AppearanceOptionsOptionsUiComponentsStateHolderImpl_Factory(
      Provider<AppearanceOptionsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AppearanceOptionsOptionsUiComponentsStateHolderImpl get() {
    // The holder receives whatever the provider returns at this moment. Whether several holders
    // share one factory depends on how the factory binding is scoped.
    return newInstance(factoryProvider.get());
  }

  public static AppearanceOptionsOptionsUiComponentsStateHolderImpl_Factory create(
      Provider<AppearanceOptionsStateFactory> factoryProvider) {
    return new AppearanceOptionsOptionsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static AppearanceOptionsOptionsUiComponentsStateHolderImpl newInstance(
      AppearanceOptionsStateFactory factory) {
    return new AppearanceOptionsOptionsUiComponentsStateHolderImpl(factory);
  }
}
