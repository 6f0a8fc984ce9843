/*
 * Declares a cache for top-stories section content exposed as one StateFlow. Non-suspending calls
 * mark a section's sync start, store delivered content per cluster and build the layout from a
 * config.
 */
package com.renrirex.data.cachesservices

import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface TopStoriesSectionCacheService {
    val section: StateFlow<Result<List<LayoutComponentContentData>>>

    fun syncStartedFor(section: ParametrizedCategory)

    fun saveContentDeliveryApiData(
        section: ParametrizedCategory,
        cluster: Cluster,
        data: List<ContentData>,
    )

    fun buildLayout(
        section: ParametrizedCategory,
        layoutsConfig: LayoutsConfig,
    )
}
