/*
 * Event with the numeric clip id, routed to GetClipDetailsHandler by ClipModule.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class GetClipDetails(val clipId: Long) : Event
