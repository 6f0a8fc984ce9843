/*
 * Holds the fully qualified SubscriptionViewModel class name as a string, used as the lazy class
 * key for the bind entry.
 */
package com.renrirex.subscription.presentation;

@SuppressWarnings("ClassNameShadowing")
public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static  String lazyClassKeyName = "com.renrirex.subscription.presentation.SubscriptionViewModel";

  static SubscriptionViewModel keepFieldType;
}
