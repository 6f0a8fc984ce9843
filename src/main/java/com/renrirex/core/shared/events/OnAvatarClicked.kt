/*
 * Event for an avatar tap, carrying a page string supplied by the sender.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnAvatarClicked(open val page: String) : Event
