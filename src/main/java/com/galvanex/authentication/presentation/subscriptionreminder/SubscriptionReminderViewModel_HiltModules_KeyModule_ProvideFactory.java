/*
 * Supplies the boolean value for the key module's map entry. create returns one shared instance,
 * and get boxes the result of provide, which delegates to KeyModule.provide and so always yields
 * true.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

import dagger.internal.Factory;

public final class SubscriptionReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionReminderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SubscriptionReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
