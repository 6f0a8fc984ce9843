/*
 * Exposes KeyModule's true value as a Factory<Boolean>. create returns one shared instance, built
 * lazily by the holder class on first use, and get boxes the result of provide.
 */
package com.renrirex.myGBN.screens.puzzles;

import dagger.internal.Factory;

public final class PuzzlesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PuzzlesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PuzzlesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PuzzlesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PuzzlesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
