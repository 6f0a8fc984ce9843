/*
 * Event data holding one section id, compared by value as a data class.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnMoreAboutSectionClicked(
    val sectionId: Long,
) : Event
