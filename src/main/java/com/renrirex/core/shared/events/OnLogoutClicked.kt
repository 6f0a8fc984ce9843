/*
 * Event for logout; the Activity is optional and defaults to null.
 */
package com.renrirex.core.shared.events

import android.app.Activity
import com.renrirex.core.presentation.Event

open class OnLogoutClicked(open val activity: Activity? = null) : Event
