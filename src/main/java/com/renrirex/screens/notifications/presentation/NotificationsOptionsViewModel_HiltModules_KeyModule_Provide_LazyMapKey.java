/*
 * Holds the class-name string key for the KeyModule entry; keepFieldType keeps the named type
 * reachable.
 */
package com.renrirex.screens.notifications.presentation;

public final class NotificationsOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.screens.notifications.presentation.NotificationsOptionsViewModel";

  static NotificationsOptionsViewModel keepFieldType;
}
