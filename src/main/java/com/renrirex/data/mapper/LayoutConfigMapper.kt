/*
 * Turns a layout configuration into a list of LayoutComponentContentData, filling content-driven
 * elements with consecutive slices of fetched content. There are two parallel passes. One keys
 * content by Cluster and keeps read positions in a map that the caller passes in and owns. The
 * other keys content by source URL and keeps positions in this instance's own map, which persists
 * between calls until resetOffset clears it. In both passes, a fixed set of component types
 * becomes a placeholder with no content, every other type goes through a slicing helper, and
 * elements the helper returns null for are left out.
 */
package com.renrirex.data.mapper

import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.TagType

import javax.inject.Inject

class LayoutConfigMapper @Inject constructor() {

    /**
     * Next start index per source URL for the URL-keyed pass. It carries over between
     * mapToLayoutComponentContentData calls, so a later call with the same URL continues after the
     * items already handed out.
     */
    private val currentOffsetPerUrl = mutableMapOf<String, Int>()

    /**
     * The cluster offsets map is changed in place, so layouts that share one map take successive
     * slices of the same cluster instead of repeating items.
     */
    fun mapToLayoutComponentContentDataWithCluster(
        layoutsConfig: LayoutsConfig,
        clusterOffsetPerLayout: MutableMap<Cluster, Int>,
        layoutData: Map<Cluster, List<ContentData>>,
    ): List<LayoutComponentContentData> = buildList {
        // Placeholder types copy only layout fields such as title, body position and scroll flags
        // from the config, and always carry empty contentData. Config order is preserved in the
        // output.
        layoutsConfig.layoutConfigElements.forEach { layoutConfigElement ->
            when (val layoutComponentType = LayoutComponentType.fromType(layoutConfigElement.type)) {
                is LayoutComponentType.Ads -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    bodyPosition = layoutConfigElement.bodyPosition,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll,
                )

                is LayoutComponentType.TaboolaAds -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    bodyPosition = layoutConfigElement.bodyPosition,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll
                )

                is LayoutComponentType.ArticleData -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll
                )

                is LayoutComponentType.ScheduleModule -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = layoutConfigElement.title,
                    bodyPosition = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll,
                    enableLoadMore = layoutConfigElement.enableLoadMore,
                    headlineLink = layoutConfigElement.headlineLink
                )

                is LayoutComponentType.ClipData -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll
                )

                is LayoutComponentType.Carrousel.ShortsTeasers -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = layoutConfigElement.title,
                    bodyPosition = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll,
                    enableLoadMore = layoutConfigElement.enableLoadMore,
                    headlineLink = layoutConfigElement.headlineLink
                )

                else -> {
                    // Returns null for a null type, an unknown cluster, a missing cluster entry or
                    // an out-of-range slice, and the ?.let below drops such elements.
                    getLayoutElementWithCluster(
                        layoutComponentType = layoutComponentType,
                        layoutData = layoutData,
                        item = layoutConfigElement,
                        clusterOffsetPerLayout = clusterOffsetPerLayout
                    )
                }
            }?.let { add(it) }

        }
    }

    /**
     * Sums the items counts, so elements asking for 4, 6 and 2 give 12. reduce has no starting
     * value, so an empty list throws instead of returning 0.
     */
    fun mapToLimit(clusterComponents: List<LayoutConfigElement>): Int {
        return clusterComponents.map { it.items }.reduce { acc, count ->
            acc + count
        }
    }

    fun mapToLayoutComponentContentData(
        layoutsConfig: LayoutsConfig,
        layoutData: Map<String, List<ContentData>>,
    ): List<LayoutComponentContentData> = buildList {
        // Uses the same placeholder rules as the cluster pass; only the fallback differs, in how
        // content is found and how offsets are tracked.
        layoutsConfig.layoutConfigElements.forEach { layoutConfigElement ->
            when (val layoutComponentType = LayoutComponentType.fromType(layoutConfigElement.type)) {
                is LayoutComponentType.Ads -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    bodyPosition = layoutConfigElement.bodyPosition,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll,
                )

                is LayoutComponentType.TaboolaAds -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    bodyPosition = layoutConfigElement.bodyPosition,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll
                )

                is LayoutComponentType.ArticleData -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll
                )

                is LayoutComponentType.ScheduleModule -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = layoutConfigElement.title,
                    bodyPosition = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll,
                    enableLoadMore = layoutConfigElement.enableLoadMore,
                    headlineLink = layoutConfigElement.headlineLink
                )

                is LayoutComponentType.ClipData -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll
                )

                is LayoutComponentType.Carrousel.ShortsTeasers -> LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = emptyList(),
                    title = layoutConfigElement.title,
                    bodyPosition = null,
                    isPartOfInfiniteScroll = layoutConfigElement.isPartOfInfiniteScroll,
                    enableLoadMore = layoutConfigElement.enableLoadMore,
                    headlineLink = layoutConfigElement.headlineLink
                )

                else -> {
                    getLayoutElementWithSourceUrl(
                        layoutComponentType = layoutComponentType,
                        layoutData = layoutData,
                        item = layoutConfigElement
                    )
                }
            }?.let { add(it) }
        }
    }

    /**
     * Cluster-keyed slicing helper that reads and writes the caller's offsets map.
     */
    private fun getLayoutElementWithCluster(
        layoutComponentType: LayoutComponentType?,
        clusterOffsetPerLayout: MutableMap<Cluster, Int>,
        layoutData: Map<Cluster, List<ContentData>>,
        item: LayoutConfigElement,
    ): LayoutComponentContentData? {
        // An element whose sourceURL maps to no Cluster yields null and is skipped.
        val cluster = Cluster.fromSourceUrl(item.sourceURL)

        return if (layoutComponentType != null && cluster != null) {
            // A cluster that has not been read from yet starts at index 0.
            val clusterOffset = clusterOffsetPerLayout[cluster] ?: 0

            val limit = item.items
            val updatedOffsetValue =
                calculateNewOffset(clusterOffset, limit, layoutData[cluster].orEmpty())
            // subList takes clusterData from the stored offset up to the clamped end. An
            // IndexOutOfBoundsException becomes a null slice, so that element is dropped rather
            // than failing the whole mapping.
            val layoutDataSubList =
                layoutData[cluster]?.let { clusterData ->
                    try {
                        clusterData.subList(clusterOffset, updatedOffsetValue)
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                }

            // The offset is advanced only when a slice was produced, so a dropped element does not
            // consume items from the cluster.
            layoutDataSubList?.let { contentDataSubList ->
                clusterOffsetPerLayout[cluster] = updatedOffsetValue
                LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    title = item.title,
                    enableLoadMore = item.enableLoadMore,
                    bodyPosition = item.bodyPosition,
                    isPartOfInfiniteScroll = item.isPartOfInfiniteScroll,
                    headlineLink = item.headlineLink,
                    contentData = updateContentData(contentData = contentDataSubList, layoutComponentType = layoutComponentType)
                )
            }
        } else {
            null
        }
    }

    private fun getLayoutElementWithSourceUrl(
        layoutComponentType: LayoutComponentType?,
        layoutData: Map<String, List<ContentData>>,
        item: LayoutConfigElement,
    ): LayoutComponentContentData? {
        // An element with no sourceURL yields null.
        val sourceUrl = item.sourceURL

        return if (layoutComponentType != null && sourceUrl != null) {
            val sourceUrlOffset = currentOffsetPerUrl[sourceUrl] ?: 0

            val limit = item.items
            // Worked example: two elements share a URL, each with items 3, and the URL has 5 items
            // of data. The first takes indices 0 to 3 and stores 3. The second computes 3 + 3 = 6,
            // clamps it to 5 and takes indices 3 to 5, which is two items. A third element would
            // get an empty slice and still be emitted with no content.
            val updatedOffsetValue = calculateNewOffset(sourceUrlOffset, limit, layoutData[item.sourceURL].orEmpty())
            val layoutDataSubList =
                layoutData[item.sourceURL]?.let { clusterData ->
                    try {
                        clusterData.subList(sourceUrlOffset, updatedOffsetValue)
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                }

            // Unlike the cluster pass, the offset is stored before the slice is checked. When
            // layoutData has no entry for the URL the data is empty, so with a non-negative items
            // count the stored offset drops to 0 and no element is produced.
            currentOffsetPerUrl[sourceUrl] = updatedOffsetValue
            layoutDataSubList?.let { contentDataSubList ->
                LayoutComponentContentData(
                    layoutComponentType = layoutComponentType,
                    contentData = updateContentData(contentData = contentDataSubList, layoutComponentType = layoutComponentType),
                    title = item.title,
                    enableLoadMore = item.enableLoadMore,
                    bodyPosition = item.bodyPosition,
                    isPartOfInfiniteScroll = item.isPartOfInfiniteScroll,
                    headlineLink = item.headlineLink
                )
            }
        } else {
            null
        }
    }

    /**
     * Clears the URL offsets so the next mapToLayoutComponentContentData call slices every source
     * from index 0 again. Cluster offsets are not touched because the caller holds them.
     */
    fun resetOffset() {
        currentOffsetPerUrl.clear()
    }

    /**
     * Returns the end index for the next slice: the offset plus items when the data is long
     * enough, otherwise the data size. For example, offset 4 with items 3 and size 10 gives 7,
     * while the same offset and items with size 6 give 6.
     */
    private fun calculateNewOffset(currentOffset: Int, items: Int, layoutData: List<ContentData>): Int =
        when {
            layoutData.size >= currentOffset + items -> {
                currentOffset + items
            }

            else -> {
                layoutData.size
            }
        }

    /**
     * Only the ShowsTeasers and ShowTeasers carrousels are rewritten; every other type returns the
     * slice unchanged.
     */
    private fun updateContentData(contentData: List<ContentData>, layoutComponentType: LayoutComponentType): List<ContentData> =
        if (
            layoutComponentType == LayoutComponentType.Carrousel.ShowsTeasers ||
            layoutComponentType == LayoutComponentType.Carrousel.ShowTeasers
        ) {
            contentData.map {
                // Section items are copied with a CarrouselShow type that keeps the section's
                // isMemberOnly value and passes false as the second flag. Items that are not
                // sections are passed through unchanged.
                if (it.contentType is TagType.ContentType.Section) {
                    with(it) {
                        copy(
                            contentType = TagType.ContentType.CarrouselShow(contentType.isMemberOnly, false)
                        )
                    }
                } else {
                    it
                }
            }
        } else {
            contentData
        }
}
