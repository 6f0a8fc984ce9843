/*
 * Exposes KeyModule's true flag as a Dagger factory through one shared instance; get() boxes the
 * boolean from provide(), which only delegates to ListenViewModel_HiltModules.KeyModule.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

import dagger.internal.Factory;

public final class ListenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared instance until create() first reads it.
   */
  private static final class InstanceHolder {
    static final ListenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
