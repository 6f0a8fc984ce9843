/*
 * Event that carries one section id as its whole payload.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class GetSectionData(val sectionId: Long) : Event
