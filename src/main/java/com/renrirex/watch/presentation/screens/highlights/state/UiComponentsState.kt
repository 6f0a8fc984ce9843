/*
 * Holds the highlights screen's switch flag and search text as one immutable value.
 */
package com.renrirex.watch.presentation.screens.highlights.state

import androidx.compose.runtime.Immutable

@Immutable
data class UiComponentsState(
    val isSwitchCheck: Boolean,
    val searchValue: String
)
