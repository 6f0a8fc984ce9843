/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance
 * from InstanceHolder, and get boxes the true that provide returns.
 */
package com.renrirex.myaccount.presentation;

import dagger.internal.Factory;

public final class ManagePasskeysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into Boolean.TRUE.
    return provide();
  }

  public static ManagePasskeysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManagePasskeysViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ManagePasskeysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagePasskeysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
