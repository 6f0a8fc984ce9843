/*
 * Screen state: the selected size, the listed items and an optional active membership name.
 */
package com.renrirex.screens.textSize.presentation.state

import com.renrirex.core.presentation.UiState

data class TextSizeOptionsState(
    val currentlyChosenOption: TextSizeOption,
    val items: List<TextSizeItem>,
    val activeMembershipName: String? = null,
) : UiState
