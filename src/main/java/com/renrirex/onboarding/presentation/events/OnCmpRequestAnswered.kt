/*
 * Event carrying an Activity, keyed to CmpRequestAnsweredHandler in the handler map.
 */
package com.renrirex.onboarding.presentation.events

import android.app.Activity
import com.renrirex.core.presentation.Event

internal data class OnCmpRequestAnswered(val activity: Activity) : Event
