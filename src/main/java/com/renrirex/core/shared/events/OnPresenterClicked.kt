/*
 * Event carrying the numeric id of a presenter, as a Long.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnPresenterClicked(open val presenterId: Long) : Event
