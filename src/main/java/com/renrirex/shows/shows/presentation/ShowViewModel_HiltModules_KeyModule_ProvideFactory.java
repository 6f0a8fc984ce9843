/*
 * Supplies KeyModule's boolean marker as a Dagger factory. The factory has no state, so create()
 * returns one shared instance held in a lazily initialized holder class.
 */
package com.renrirex.shows.shows.presentation;

import dagger.internal.Factory;

public final class ShowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, which always returns true.
    return ShowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
