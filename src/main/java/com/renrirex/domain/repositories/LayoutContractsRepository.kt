/*
 * Holds menu and live-show layout data as StateFlows. syncLayoutContract returns nothing, while
 * syncLayoutContractWithResult also reports success or failure through Result.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.Menu
import com.renrirex.domain.models.wrappers.Result
import kotlinx.coroutines.flow.StateFlow

interface LayoutContractsRepository {
    val menuLayoutData: StateFlow<Result<List<Menu>>>
    val liveShowsLayoutData: StateFlow<Result<List<LayoutComponentContentData>>>

    suspend fun syncLayoutContract()
    suspend fun syncLayoutContractWithResult(): Result<Unit>
}
