/*
 * Supplies the Boolean entry contributed by KeyModule, using one shared factory instance created
 * lazily through the holder class.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WatchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to KeyModule.provide, which always returns true, so get autoboxes that to
  // Boolean.TRUE on every call.
  public static boolean provide() {
    return WatchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WatchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WatchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
