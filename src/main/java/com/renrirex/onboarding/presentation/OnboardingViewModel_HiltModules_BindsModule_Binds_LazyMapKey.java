/*
 * Stores OnboardingViewModel's fully qualified name as the string for its BindsModule map key.
 */
package com.renrirex.onboarding.presentation;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.onboarding.presentation.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
