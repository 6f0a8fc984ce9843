/*
 * Values passed to success handlers registered on OnboardingAuthBridge with an outcome.
 */
package com.renrirex.core.onboarding

enum class OnboardingAuthOutcome {
  LOGIN,
  REGISTER,
}
