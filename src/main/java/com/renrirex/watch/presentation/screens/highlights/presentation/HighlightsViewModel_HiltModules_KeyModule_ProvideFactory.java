/*
 * Exposes KeyModule.provide as a Boolean factory: get boxes the constant true, and create returns
 * one shared instance built lazily through InstanceHolder.
 */
package com.renrirex.watch.presentation.screens.highlights.presentation;

import dagger.internal.Factory;

public final class HighlightsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HighlightsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HighlightsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final HighlightsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HighlightsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
