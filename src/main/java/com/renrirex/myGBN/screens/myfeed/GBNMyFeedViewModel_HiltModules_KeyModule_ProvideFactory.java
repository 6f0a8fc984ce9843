/*
 * Exposes KeyModule.provide as a Dagger factory for the Boolean map value. create returns one
 * shared instance, and get boxes the constant true from provide.
 */
package com.renrirex.myGBN.screens.myfeed;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GBNMyFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GBNMyFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to the module method, so the value is defined in one place only.
  public static boolean provide() {
    return GBNMyFeedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GBNMyFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GBNMyFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
