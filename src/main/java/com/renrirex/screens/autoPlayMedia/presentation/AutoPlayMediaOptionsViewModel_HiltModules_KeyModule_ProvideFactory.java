/*
 * Exposes KeyModule's true flag as a Dagger factory. create always returns one shared instance,
 * held in a nested holder class that the JVM initializes on first use. get and provide both defer
 * to KeyModule.provide.
 */
package com.renrirex.screens.autoPlayMedia.presentation;

import dagger.internal.Factory;

public final class AutoPlayMediaOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AutoPlayMediaOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AutoPlayMediaOptionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AutoPlayMediaOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoPlayMediaOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
