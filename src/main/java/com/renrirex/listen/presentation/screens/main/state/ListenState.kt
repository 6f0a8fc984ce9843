/*
 * Holds the listen screen's state, which wraps a nullable feature UI state.
 */
package com.renrirex.listen.presentation.screens.main.state

import com.renrirex.core.presentation.UiState
import com.renrirex.core.presentation.state.FeatureMainUiState

data class ListenState(
    val uiState: FeatureMainUiState? = null
) : UiState
