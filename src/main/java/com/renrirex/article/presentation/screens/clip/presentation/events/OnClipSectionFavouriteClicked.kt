/*
 * Favourite-click event for a section, carrying its id and display name.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class OnClipSectionFavouriteClicked(
    val sectionId: Long,
    val sectionName: String
) : Event
