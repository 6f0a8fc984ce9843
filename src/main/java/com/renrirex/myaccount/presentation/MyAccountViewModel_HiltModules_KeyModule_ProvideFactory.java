/*
 * Exposes KeyModule.provide, which always yields true, through the Factory<Boolean> interface; get
 * and the static provide both delegate to it.
 */
package com.renrirex.myaccount.presentation;

import dagger.internal.Factory;

public final class MyAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder builds the stateless singleton lazily, on the first create call.
   */
  private static final class InstanceHolder {
    static final MyAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
