/*
 * A chip record where only title is required and id and type have defaults.
 */
package com.renrirex.uicomponents

data class DrawerCategoryChipData(
    val title: String,
    val id: Long = 0L,
    val type: String = ""
)
