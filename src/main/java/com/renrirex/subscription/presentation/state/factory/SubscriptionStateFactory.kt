package com.renrirex.subscription.presentation.state.factory

import com.renrirex.subscription.presentation.state.SubscriptionState

/**
 * Subscription State Factory
 *
 * This interface defines the contract for generating subscription screen state objects.
 * Factories in this application--
 *
 * - Encapsulate state creation logic and business rules for generating UI state
 * - May be reused by View stateholders or generate granular State objects
 */
interface SubscriptionStateFactory {
    /**
     * Called once by the state holder at construction to seed the initial value of its screen
     * state flow.
     */
    fun create(): SubscriptionState
}
