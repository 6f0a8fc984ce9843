package com.renrirex.uicomponents

import com.renrirex.domain.models.SelriVikCategory

/**
 * The categories of a category bar and the one selected.
 */
data class SelriVikCategoriesData(
    val categories: List<SelriVikCategory>,
    val selectedCategory: SelriVikCategory,
)
