/*
 * Ties an item id to its primary section plus analytic value and position strings.
 */
package com.renrirex.domain.models

data class SmallCatchupTeaserDataItem(
    val primarySectionId: Long,
    val itemId: Long,
    val analyticValue: String,
    val analyticPosition: String
)
