/*
 * Save-click event; the clip id is a String here, unlike the Long ids in the other events.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class OnSaveClipClicked(
    val clipId: String,
    val save: Boolean
) : Event
