/*
 * Screen state wrapping an optional main UI state, null by default.
 */
package com.renrirex.watch.presentation.screens.main.state

import com.renrirex.core.presentation.UiState
import com.renrirex.core.presentation.state.FeatureMainUiState

data class WatchState(val uiState: FeatureMainUiState? = null) : UiState
