/*
 * Holds the fully qualified class name used as the string map key for the binds module entry.
 */
package com.renrirex.screens.notifications.presentation;

public final class NotificationsOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.screens.notifications.presentation.NotificationsOptionsViewModel";

  /**
   * References the view model type so the class named in lazyClassKeyName stays reachable.
   */
  static NotificationsOptionsViewModel keepFieldType;
}
