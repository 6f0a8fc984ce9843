/*
 * Screen states: Loading before any data, then Loaded wrapping the repository's Result of layout
 * component items.
 */
package com.renrirex.myGBN.screens.gbn.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result

sealed interface GBNState : UiState {
    data object Loading : GBNState
    data class Loaded(val gbnPlusLayoutData: Result<List<LayoutComponentContentData>>) : GBNState
}
