/*
 * Carries a section id and asks OnScrollEndReachedHandler to load more items for that section.
 */
package com.renrirex.article.presentation.screens.section.presentation.events

import com.renrirex.core.presentation.Event

data class OnScrollEndReached(
    val sectionId: Long,
) : Event
