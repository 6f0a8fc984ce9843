/*
 * Supplies the boolean from KeyModule.provide to Dagger as a Boolean. One shared factory object
 * serves every request.
 */
package com.renrirex.shows.showdetails.presentation;

import dagger.internal.Factory;

/**
 * @see com.renrirex.shows.showdetails.presentation.ShowViewModel_HiltModules
 */
public final class ShowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide is autoboxed to match Factory<Boolean>.
    return provide();
  }

  public static ShowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
