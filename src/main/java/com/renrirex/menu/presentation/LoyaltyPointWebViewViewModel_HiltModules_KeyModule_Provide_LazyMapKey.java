/*
 * Carries the fully qualified view model class name used as the lazy map key for the KeyModule
 * binding.
 */
package com.renrirex.menu.presentation;

public final class LoyaltyPointWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoyaltyPointWebViewViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.renrirex.menu.presentation.LoyaltyPointWebViewViewModel";
}
