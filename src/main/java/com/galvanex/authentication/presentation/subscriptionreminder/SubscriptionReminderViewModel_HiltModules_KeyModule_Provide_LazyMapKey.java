/*
 * Records the view model's fully qualified class name as the lazy key for the key module's boolean
 * entry.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

public final class SubscriptionReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SubscriptionReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.galvanex.authentication.presentation.subscriptionreminder.SubscriptionReminderViewModel";
}
