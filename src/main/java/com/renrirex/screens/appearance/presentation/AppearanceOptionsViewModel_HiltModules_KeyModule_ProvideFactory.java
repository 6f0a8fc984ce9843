/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, served through a single shared factory
 * object that is created lazily.
 */
package com.renrirex.screens.appearance.presentation;

import dagger.internal.Factory;

public final class AppearanceOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide is autoboxed to Boolean here.
    return provide();
  }

  public static AppearanceOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppearanceOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    static final AppearanceOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppearanceOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
