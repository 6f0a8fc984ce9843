/*
 * Same class-name string as the BindsModule key class, used here for NewOnboardingFlowViewModel's
 * KeyModule map entry.
 */
package com.renrirex.onboarding.presentation;

public final class NewOnboardingFlowViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel";

  static NewOnboardingFlowViewModel keepFieldType;
}
