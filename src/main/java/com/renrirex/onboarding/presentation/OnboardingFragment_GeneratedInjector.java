/*
 * Declares the one entry point that injects fields into an OnboardingFragment.
 */
package com.renrirex.onboarding.presentation;

public interface OnboardingFragment_GeneratedInjector {

  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
