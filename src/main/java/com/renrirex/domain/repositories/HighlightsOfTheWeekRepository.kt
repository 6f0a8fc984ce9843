/*
 * Exposes the week's highlight videos as a StateFlow whose list may be null; sync takes a force
 * flag that defaults to false.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.HighlightVideo
import kotlinx.coroutines.flow.StateFlow

interface HighlightsOfTheWeekRepository {
    val highlights: StateFlow<List<HighlightVideo>?>
    suspend fun sync(force: Boolean = false)
}
