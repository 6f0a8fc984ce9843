/*
 * Contract for a subscriptions screen that receives back and subscribe callbacks.
 */
package com.renrirex.api

import androidx.compose.runtime.Composable

interface SubscriptionProvider {
    @Composable
    fun SubscriptionsMainScreen(
        isSubscribed: Boolean,
        onBack: () -> Unit,
        onSubscribe: () -> Unit
    )
}
