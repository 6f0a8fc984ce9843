/*
 * Groups a labelled list of settings options with a release visibility flag.
 */
package com.renrirex.screens.settings.presentation.state

data class CategoryItem (
    val label: String,
    val items: List<CategoryOption>,
    val showOnRelease: Boolean,
)
