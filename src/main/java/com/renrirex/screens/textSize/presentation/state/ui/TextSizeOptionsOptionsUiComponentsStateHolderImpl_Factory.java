/*
 * Dagger factory that builds TextSizeOptionsOptionsUiComponentsStateHolderImpl from a provider of
 * TextSizeOptionsStateFactory. create stores the provider, and get resolves it and hands the value
 * to newInstance, which calls the constructor.
 */
package com.renrirex.screens.textSize.presentation.state.ui;

import com.renrirex.screens.textSize.presentation.state.factory.TextSizeOptionsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextSizeOptionsOptionsUiComponentsStateHolderImpl_Factory implements Factory<TextSizeOptionsOptionsUiComponentsStateHolderImpl> {
  /**
   * Typed on the TextSizeOptionsStateFactory interface, so whichever implementation the graph
   * binds is what the holder receives.
   */
  private final Provider<TextSizeOptionsStateFactory> factoryProvider;

  private TextSizeOptionsOptionsUiComponentsStateHolderImpl_Factory(
      Provider<TextSizeOptionsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Builds a new holder on each call.
   */
  @Override
  public TextSizeOptionsOptionsUiComponentsStateHolderImpl get() {
    return newInstance(factoryProvider.get());
  }

  public static TextSizeOptionsOptionsUiComponentsStateHolderImpl_Factory create(
      Provider<TextSizeOptionsStateFactory> factoryProvider) {
    return new TextSizeOptionsOptionsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static TextSizeOptionsOptionsUiComponentsStateHolderImpl newInstance(
      TextSizeOptionsStateFactory factory) {
    return new TextSizeOptionsOptionsUiComponentsStateHolderImpl(factory);
  }
}
