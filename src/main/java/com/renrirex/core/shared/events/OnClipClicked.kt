/*
 * Event for a clip tap; primarySectionId may be null and memberOnly is required.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnClipClicked(
    open val clipId: Long,
    open val primarySectionId: Long?,
    open val memberOnly: Boolean,
) : Event
