/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance
 * from a holder class that the JVM initialises on first use, and get delegates to the static
 * provide, which always returns true.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation;

import dagger.internal.Factory;

public final class ShortsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShortsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShortsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShortsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
