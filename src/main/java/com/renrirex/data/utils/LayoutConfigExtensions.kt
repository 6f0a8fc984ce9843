/*
 * Supplies the content delivery URLs and works out an item limit for each source URL from a list
 * of layout config elements. Each aggregate keeps only elements of the content-delivery-api source
 * type and groups them by source URL in first-seen order. It then asks LayoutConfigMapper for one
 * limit per group and drops the group whose URL is null. The variants differ in whether they keep
 * each group's first element and whether they reorder the entries by limit.
 */
package com.renrirex.data.utils

import com.renrirex.networking.config.BaseUrls
import com.renrirex.data.mapper.LayoutConfigMapper
import com.renrirex.domain.models.LayoutConfigElement

/**
 * The getters rebuild the string on each read, so each read picks up BaseUrls.content as it is at
 * that moment; the catch-up URL differs only in its clusterName value.
 */
val DefaultSourceUrl get() = "${BaseUrls.content}r/content-delivery-api/api/v1/posts?uniqueIdentifier=root&include_fields=id,headline,frontpage_headline,roar_specific_data.is_breaking_news,roar_specific_data.is_analysiis,roar_specific_data.is_exclusive,roar_specific_data.is_live,teaser_image.images.1245x700,image.images.1245x700,sections.id,sections.title,primary_section.id,primary_section.title&sort=%7B%22created_ts%22%3A%20-1%7D%0A%0A&clusterName="
val CatchUpSourceUrl get() = "${BaseUrls.content}r/content-delivery-api/api/v1/posts?uniqueIdentifier=root&include_fields=id,headline,frontpage_headline,roar_specific_data.is_breaking_news,roar_specific_data.is_analysiis,roar_specific_data.is_exclusive,roar_specific_data.is_live,teaser_image.images.1245x700,image.images.1245x700,sections.id,sections.title,primary_section.id,primary_section.title&sort=%7B%22created_ts%22%3A%20-1%7D%0A%0A&clusterName=CatchUpWoA"
internal const val SourceType = "content-delivery-api"
internal fun List<LayoutConfigElement>.countLimitPerSourceUrl(layoutConfigMapper: LayoutConfigMapper): Map<String, Int> =
    mapNotNull { layoutElement ->
        layoutElement.takeIf { it.sourceType == SourceType }
    }
        .groupBy { it.sourceURL }
        .mapValues { layoutElementItems ->
            layoutConfigMapper.mapToLimit(
                layoutElementItems.value
            )
        }.mapNotNull {
            it.key?.let { sourceUrl -> sourceUrl to it.value }
        }.toMap()

/**
 * Entries come out ordered by limit, highest first, because the sorted pairs go into
 * insertion-ordered maps, and ties keep their grouping order. For example, if url1 groups A and C
 * with limit 5 and url2 holds B with limit 9, then url2 to (B, 9) comes before url1 to (A, 5).
 */
internal fun List<LayoutConfigElement>.countLimitPerSourceUrlOnHome(layoutConfigMapper: LayoutConfigMapper): Map<String, Pair<LayoutConfigElement, Int>> =
    mapNotNull { layoutElement ->
        layoutElement.takeIf { it.sourceType == SourceType }
    }
        .groupBy { it.sourceURL }
        .mapValues { layoutElementItems ->
            Pair(
                layoutElementItems.value.first(),
                layoutConfigMapper.mapToLimit(
                    layoutElementItems.value
                )
            )
        }.toList()
        .sortedByDescending { it.second.second }
        .toMap()
        .mapNotNull {
            it.key?.let { sourceUrl -> sourceUrl to it.value }
        }.toMap()

/**
 * This is the same aggregation as the home variant but without the reordering, so entries stay in
 * the order each URL first appears.
 */
fun List<LayoutConfigElement>.countLimitAndConfigElementPerSourceUrl(layoutConfigMapper: LayoutConfigMapper) =
    mapNotNull { layoutElement ->
        layoutElement.takeIf { it.sourceType == SourceType }
    }
        .groupBy { it.sourceURL }
        .mapValues { layoutElementItems ->
            Pair(
                layoutElementItems.value.first(),
                layoutConfigMapper.mapToLimit(
                    layoutElementItems.value
                )
            )
        }.mapNotNull {
            it.key?.let { sourceUrl -> sourceUrl to it.value }
        }.toMap()

/**
 * Returns the single map entry that pairs this element's sourceURL with the element and its items
 * value, and it applies no source-type filter.
 */
fun LayoutConfigElement.countLimitForConfigElement() =
    mapOf(this.sourceURL to Pair(this, this.items)).asIterable().first()
