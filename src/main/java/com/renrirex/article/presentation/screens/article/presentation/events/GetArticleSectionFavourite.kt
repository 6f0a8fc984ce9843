/*
 * Event holding a single section id, which alone decides its equality and hash code.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class GetArticleSectionFavourite(val sectionId: Long) : Event
