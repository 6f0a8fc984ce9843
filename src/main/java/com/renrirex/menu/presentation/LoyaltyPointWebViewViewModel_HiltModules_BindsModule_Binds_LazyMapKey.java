/*
 * Carries the fully qualified view model class name that serves as the lazy map key for the
 * BindsModule binding.
 */
package com.renrirex.menu.presentation;

public final class LoyaltyPointWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyPointWebViewViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.renrirex.menu.presentation.LoyaltyPointWebViewViewModel";
}
