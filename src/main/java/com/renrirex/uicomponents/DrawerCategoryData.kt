/*
 * A titled drawer category that holds its chips; the list defaults to empty when none are given.
 */
package com.renrirex.uicomponents

data class DrawerCategoryData(
    val title: String,
    val chips: List<DrawerCategoryChipData> = emptyList()
)
