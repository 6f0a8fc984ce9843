/*
 * Supplies the initial subscription screen state, which is always Loading whatever the call.
 */
package com.renrirex.subscription.presentation.state.factory

import com.renrirex.subscription.presentation.state.SubscriptionState

import javax.inject.Inject

class SubscriptionStateFactoryImpl @Inject constructor(): SubscriptionStateFactory {

    override fun create() = SubscriptionState.Loading
}
