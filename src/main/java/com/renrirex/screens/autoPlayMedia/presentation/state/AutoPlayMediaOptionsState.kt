/*
 * Screen state: chosen option, rows to show, optional membership name.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state

import com.renrirex.core.presentation.UiState

data class AutoPlayMediaOptionsState(
    val currentlyChosenOption: AutoPlayMediaOption,
    val availableOptions: List<AutoPlayMediaItem>,
    val activeMembershipName: String? = null
) : UiState
