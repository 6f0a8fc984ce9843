/*
 * Event with a section id, which ClipModule routes to GetClipSectionFavouriteHandler.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class GetClipSectionFavourite(val sectionId: Long) : Event
