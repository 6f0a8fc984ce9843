/*
 * Exposes one suspending call that returns a list of HighlightVideo wrapped in Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.HighlightVideo
import com.renrirex.domain.models.wrappers.Result

interface HighlightsOfTheWeekService {
    suspend fun getHighlights(): Result<List<HighlightVideo>>
}
