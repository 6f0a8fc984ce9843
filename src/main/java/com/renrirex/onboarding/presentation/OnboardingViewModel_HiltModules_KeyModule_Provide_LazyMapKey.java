/*
 * Stores the same class-name string for OnboardingViewModel's KeyModule map entry.
 */
package com.renrirex.onboarding.presentation;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.onboarding.presentation.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
