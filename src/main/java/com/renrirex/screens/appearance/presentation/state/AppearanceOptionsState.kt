/*
 * Screen state: the chosen option, the listed options and the optional active membership name.
 */
package com.renrirex.screens.appearance.presentation.state

import com.renrirex.core.presentation.UiState

data class AppearanceOptionsState(
    val currentlyChosenOption: AppearanceOption,
    val availableOptions: List<AppearanceItem>,
    val activeMembershipName: String? = null
) : UiState
