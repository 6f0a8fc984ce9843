/*
 * Provides the constant true for the KeyModule map entry. One shared factory instance is handed
 * out by create(), and get() delegates to the module's static provide().
 */
package com.renrirex.screens.notifications.presentation;

import dagger.internal.Factory;

public final class NotificationsOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same object on every call. The factory holds no state, so sharing it is harmless.
   */
  public static NotificationsOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationsOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created only when create() first touches this holder class. JVM class
   * initialisation makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    static final NotificationsOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
