/*
 * Holds at most one plain success handler and one outcome-taking success handler, in separate
 * slots guarded by one lock. Registering a handler replaces the earlier one in that slot, and
 * clear empties both slots.
 */
package com.renrirex.core.onboarding

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingAuthBridge @Inject constructor() {

  private val lock = Any()

  private var onSuccess: (() -> Unit)? = null
  private var onSuccessWithOutcome: ((OnboardingAuthOutcome) -> Unit)? = null

  fun registerOnboardingAuthSuccessHandler(handler: () -> Unit) = synchronized(lock) {
    onSuccess = handler
  }

  fun registerOnboardingAuthSuccessHandlerWithOutcome(handler: (OnboardingAuthOutcome) -> Unit) = synchronized(lock) {
    onSuccessWithOutcome = handler
  }

  fun clear(): Unit = synchronized(lock) {
    onSuccess = null
    onSuccessWithOutcome = null
  }

  /**
   * Reads and empties the slot in one locked step, so a registered handler is handed out at most
   * once, and null is returned when none is waiting.
   */
  fun consumeSuccessHandler(): (() -> Unit)? = synchronized(lock) {
    val handler = onSuccess
    onSuccess = null
    handler
  }

  fun consumeSuccessHandlerWithOutcome(): ((OnboardingAuthOutcome) -> Unit)? = synchronized(lock) {
    val handler = onSuccessWithOutcome
    onSuccessWithOutcome = null
    handler
  }
}
