/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. The factory has no state, so create
 * always returns the one shared instance held in InstanceHolder.
 */
package com.renrirex.menu.presentation;

import dagger.internal.Factory;

public final class LoyaltyPointWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant true returned by KeyModule.provide.
    return provide();
  }

  public static LoyaltyPointWebViewViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyPointWebViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched, and the JVM runs that class initialization
     * only once, even under concurrent calls to create.
     */
    static final LoyaltyPointWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyPointWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
