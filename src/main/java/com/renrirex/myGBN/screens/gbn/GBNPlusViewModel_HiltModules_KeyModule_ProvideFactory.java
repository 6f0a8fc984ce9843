/*
 * Supplies KeyModule's Boolean entry to Dagger. Both get() and provide() delegate to
 * KeyModule.provide(), so the value is always true.
 */
package com.renrirex.myGBN.screens.gbn;

import dagger.internal.Factory;

public final class GBNPlusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GBNPlusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GBNPlusViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared factory, created on the first create() call.
   */
  private static final class InstanceHolder {
    static final GBNPlusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GBNPlusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
