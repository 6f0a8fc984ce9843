/*
 * Keeps fetched content per section and cluster, builds a section's layout from it, and publishes
 * that layout through one state flow shared by all sections. Content must be saved with
 * saveContentDeliveryApiData before buildLayout runs for the same section, or the build emits an
 * error. Each build result, success or error, is also stored per section, so syncStartedFor can
 * put it back on the flow when that section becomes current again. The flow therefore holds
 * whichever section was last built or synced.
 */
package com.renrirex.cache

import com.renrirex.data.cachesservices.TopStoriesSectionCacheService
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class TopStoriesSectionCacheServiceImpl @Inject constructor(
    private val mapper: LayoutConfigMapper
) : TopStoriesSectionCacheService {
    /**
     * Nested map: saving a second list for the same section and cluster replaces only that
     * cluster's list and leaves the other clusters untouched.
     */
    private val _sectionContentDeliveryApiData = mutableMapOf<ParametrizedCategory, MutableMap<Cluster, List<ContentData>>>()
    private val _topStoriesSectionLayoutData =
        mutableMapOf<ParametrizedCategory, Result<List<LayoutComponentContentData>>>()
    private val _section: MutableStateFlow<Result<List<LayoutComponentContentData>>> =
        MutableStateFlow(Result.Loading)
    override val section: StateFlow<Result<List<LayoutComponentContentData>>> = _section

    override fun saveContentDeliveryApiData(
        section: ParametrizedCategory,
        cluster: Cluster,
        data: List<ContentData>
    ) {
        // The inner map is created on the first save for a section; later saves reuse it, so
        // storing it back below only matters for that first save.
        val clusters = _sectionContentDeliveryApiData[section] ?: mutableMapOf()
        clusters[cluster] = data

        _sectionContentDeliveryApiData[section] = clusters
    }

    override fun buildLayout(section: ParametrizedCategory, layoutsConfig: LayoutsConfig) {
        val clusterData = _sectionContentDeliveryApiData[section]
        // With no content saved for the section, the error is emitted and remembered so
        // `syncStartedFor` can replay it.
        if (clusterData == null) {
            _topStoriesSectionLayoutData[section] = Result.Error(ErrorEntity.LoadingLayoutData)
            _section.update { Result.Error(ErrorEntity.LoadingLayoutData) }
            return
        }

        // A new empty counter is made on every build, so nothing counted in one build carries into
        // the next.
        val counter = mutableMapOf<Cluster, Int>()
        val layoutComponentContentDataWithCluster =
            mapper.mapToLayoutComponentContentDataWithCluster(
                layoutsConfig,
                counter,
                clusterData
            )

        // The success is stored under the section while it is emitted, so a later syncStartedFor
        // can replay this exact result.
        _section.update {
            Result.Success(layoutComponentContentDataWithCluster).also { result ->
                _topStoriesSectionLayoutData[section] = result
            }
        }
    }

    override fun syncStartedFor(section: ParametrizedCategory) {
        val topStoriesSectionData = _topStoriesSectionLayoutData[section]

        // If the section was never built, the flow keeps its current value, which may be another
        // section's layout or the initial Loading.
        topStoriesSectionData?.let { data ->
            _section.update { data }
        }
    }
}
