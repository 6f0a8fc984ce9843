/*
 * Event that pairs a section id with a section name string, and both values take part in equality.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnArticleSectionFavouriteClicked(
    val sectionId: Long,
    val sectionName: String,
) : Event
