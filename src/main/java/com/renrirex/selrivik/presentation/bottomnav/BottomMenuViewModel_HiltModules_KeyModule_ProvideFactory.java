/*
 * Supplies KeyModule's boolean binding as a Dagger Factory. Both get() and provide() delegate to
 * KeyModule.provide, and create always returns the same shared instance.
 */
package com.renrirex.selrivik.presentation.bottomnav;

import dagger.internal.Factory;

public final class BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true is boxed to Boolean here to meet the Factory<Boolean> type.
    return provide();
  }

  public static BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building the instance until create is first called, relying on Java's
   * lazy class initialization.
   */
  private static final class InstanceHolder {
    static final BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
