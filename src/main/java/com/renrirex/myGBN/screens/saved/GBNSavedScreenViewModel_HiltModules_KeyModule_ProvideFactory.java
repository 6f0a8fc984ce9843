/*
 * Exposes KeyModule's true value as a Factory<Boolean>. create returns one shared instance, built
 * lazily by the holder class on first use, and get boxes the result of provide.
 */
package com.renrirex.myGBN.screens.saved;

import dagger.internal.Factory;

public final class GBNSavedScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GBNSavedScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GBNSavedScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GBNSavedScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GBNSavedScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
