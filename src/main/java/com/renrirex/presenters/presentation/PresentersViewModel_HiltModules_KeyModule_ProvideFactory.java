/*
 * Supplies the KeyModule marker as a boxed Boolean through one shared factory instance.
 */
package com.renrirex.presenters.presentation;

import dagger.internal.Factory;

public final class PresentersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PresentersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to KeyModule, so this factory always yields true.
    return PresentersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PresentersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PresentersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
