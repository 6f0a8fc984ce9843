/*
 * Dagger factory for KeyModule's flag: get and provide both delegate to KeyModule.provide, so
 * every call yields true.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation;

import dagger.internal.Factory;

public final class ScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class makes the JVM create the single shared instance on the first create call,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    static final ScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
