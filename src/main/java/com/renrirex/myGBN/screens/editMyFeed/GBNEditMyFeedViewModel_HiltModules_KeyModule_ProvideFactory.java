/*
 * Supplies the KeyModule flag. get boxes the boolean from KeyModule.provide, and create hands out
 * one shared factory kept in a nested holder class.
 */
package com.renrirex.myGBN.screens.editMyFeed;

import dagger.internal.Factory;

public final class GBNEditMyFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GBNEditMyFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GBNEditMyFeedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created lazily and only once.
   */
  private static final class InstanceHolder {
    static final GBNEditMyFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GBNEditMyFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
