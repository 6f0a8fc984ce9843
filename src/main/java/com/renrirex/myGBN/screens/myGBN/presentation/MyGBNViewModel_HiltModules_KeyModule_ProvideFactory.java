/*
 * Exposes KeyModule's boolean through Dagger's Factory, boxing the true that provide returns.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

import dagger.internal.Factory;

public final class MyGBNViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyGBNViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyGBNViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: JVM class initialisation creates INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final MyGBNViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyGBNViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
