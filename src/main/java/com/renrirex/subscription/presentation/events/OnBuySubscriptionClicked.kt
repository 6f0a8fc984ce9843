/*
 * Click event carrying the Activity and planId needed to start billing.
 */
package com.renrirex.subscription.presentation.events

import android.app.Activity

import com.renrirex.core.presentation.Event

data class OnBuySubscriptionClicked(
    val activity: Activity,
    val planId: String,
) : Event
