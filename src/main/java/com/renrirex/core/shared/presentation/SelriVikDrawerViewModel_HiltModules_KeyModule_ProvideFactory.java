/*
 * Supplies the constant true that KeyModule contributes for SelriVikDrawerViewModel, boxing the
 * value returned by KeyModule.provide().
 */
package com.renrirex.core.shared.presentation;

import dagger.internal.Factory;

public final class SelriVikDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelriVikDrawerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelriVikDrawerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created on the first create() call, and class initialisation guarantees a single shared
   * instance.
   */
  private static final class InstanceHolder {
    static final SelriVikDrawerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelriVikDrawerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
