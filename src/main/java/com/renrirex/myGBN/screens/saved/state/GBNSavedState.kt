/*
 * Screen states for the saved-layout screen: loading, error, or success carrying the layout data
 * plus the user name.
 */
package com.renrirex.myGBN.screens.saved.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.wrappers.Result

sealed interface GBNSavedState : UiState {
    /**
     * The user name is nullable, so Success can exist without one.
     */
    data class Success(
        val savedLayoutData: Result.Success<List<LayoutComponentContentData>>,
        val userName: UserName?,
    ) : GBNSavedState

    data object Loading : GBNSavedState

    data object Error : GBNSavedState
}
