/*
 * Requests the layout data of the section identified by sectionId, which FetchSectionHandler
 * handles.
 */
package com.renrirex.article.presentation.screens.section.presentation.events

import com.renrirex.core.presentation.Event

data class FetchSectionLayoutData(
    val sectionId: Long,
) : Event
