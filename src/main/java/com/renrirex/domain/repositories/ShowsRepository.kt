/*
 * Exposes the list of shows as a Flow wrapped in Result; sync returns nothing.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.Flow

interface ShowsRepository {
    val shows: Flow<Result<List<SectionDetails>>>

    suspend fun sync()
}
