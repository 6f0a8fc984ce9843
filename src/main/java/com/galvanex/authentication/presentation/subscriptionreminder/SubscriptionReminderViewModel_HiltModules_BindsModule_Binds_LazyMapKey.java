/*
 * Records the view model's fully qualified class name as the lazy key for the binds map entry.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

public final class SubscriptionReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscriptionReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.galvanex.authentication.presentation.subscriptionreminder.SubscriptionReminderViewModel";
}
