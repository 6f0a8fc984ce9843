/*
 * Creates ClipUiComponentsStateHolderImpl objects, each wrapping a ClipStateFactory taken from the
 * stored provider when get() runs.
 */
package com.renrirex.article.presentation.screens.clip.presentation.state.ui;

import com.renrirex.article.presentation.screens.clip.presentation.state.factory.ClipStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClipUiComponentsStateHolderImpl_Factory implements Factory<ClipUiComponentsStateHolderImpl> {
  private final Provider<ClipStateFactory> factoryProvider;

  private ClipUiComponentsStateHolderImpl_Factory(Provider<ClipStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ClipUiComponentsStateHolderImpl get() {
    // A new holder is built on every call, so any state it keeps is not shared between calls
    // through this factory.
    return newInstance(factoryProvider.get());
  }

  public static ClipUiComponentsStateHolderImpl_Factory create(
      Provider<ClipStateFactory> factoryProvider) {
    return new ClipUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  /**
   * Accepts the ClipStateFactory interface, so any implementation can be passed in directly.
   */
  public static ClipUiComponentsStateHolderImpl newInstance(ClipStateFactory factory) {
    return new ClipUiComponentsStateHolderImpl(factory);
  }
}
