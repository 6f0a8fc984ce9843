/*
 * Exposes the list of presenters as a StateFlow wrapped in Result; sync returns nothing.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface PresentersRepository {
    val presenters: StateFlow<Result<List<SectionDetails>>>

    suspend fun sync()
}
