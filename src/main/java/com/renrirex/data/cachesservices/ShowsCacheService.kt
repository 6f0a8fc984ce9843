/*
 * Declares read-only access to show section details as a StateFlow of Result.
 */
package com.renrirex.data.cachesservices

import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface ShowsCacheService {
    val shows: StateFlow<Result<List<SectionDetails>>>
}
