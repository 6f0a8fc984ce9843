package com.renrirex.subscription.presentation.state.ui

import com.renrirex.subscription.presentation.state.SubscriptionState

import kotlinx.coroutines.flow.StateFlow

/**
 * Subscription UI Components Stateholder
 *
 * This interface defines the contract for generating subscription UI component holder
 * state objects. Stateholders in this application--
 *
 * - Produce stateflows of the state holder
 */
interface SubscriptionUiComponentsStateHolder {
    /**
     * Read-only view; a StateFlow always holds a current value, so new collectors immediately
     * receive the latest state.
     */
    val screenState: StateFlow<SubscriptionState>
}
