/*
 * Event carrying an optional Activity, keyed to OnAddPasskeyClickedHandler; null is allowed.
 */
package com.renrirex.myaccount.presentation.events

import android.app.Activity
import com.renrirex.core.presentation.Event

data class OnAddPasskeyClicked(
    val activity: Activity?,
) : Event
