/*
 * Internal payload-free singleton event keyed to OnRefreshStateClickedHandler in the module map.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

internal data object OnRefreshState : Event
