/*
 * Holds the subscription screen state as a read-only StateFlow, seeded once at construction from
 * the injected factory's create() result.
 */
package com.renrirex.subscription.presentation.state.ui

import com.renrirex.subscription.presentation.state.SubscriptionState
import com.renrirex.subscription.presentation.state.factory.SubscriptionStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubscriptionUiComponentsStateHolderImpl @Inject constructor(
    subscriptionState: SubscriptionStateFactory
): SubscriptionUiComponentsStateHolder {

    /**
     * create() runs once per holder instance, and nothing in this class writes to _screenState
     * afterwards, so the value stays at that seed.
     */
    private val _screenState = MutableStateFlow(subscriptionState.create())
    override val screenState: StateFlow<SubscriptionState> = _screenState.asStateFlow()
}
