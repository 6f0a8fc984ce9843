/*
 * Subclasses the core logout event, forwarding its nullable Activity to the parent constructor.
 */
package com.renrirex.myaccount.presentation.events

import android.app.Activity

data class OnLogoutClicked(
    override val activity: Activity?,
) : com.renrirex.core.shared.events.OnLogoutClicked(activity)
