/*
 * Dagger Factory exposing KeyModule's constant true value; get() boxes the primitive result of
 * provide() into a Boolean.
 */
package com.renrirex.screens.textSize.presentation;

import dagger.internal.Factory;

public final class TextSizeOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TextSizeOptionsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TextSizeOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the shared instance is created when create() first touches this class, with
   * JVM-guaranteed one-time initialization.
   */
  private static final class InstanceHolder {
    static final TextSizeOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextSizeOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
