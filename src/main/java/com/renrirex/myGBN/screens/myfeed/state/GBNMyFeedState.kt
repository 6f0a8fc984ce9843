/*
 * Models the feed screen as one of three states: loading, error, or loaded layout data with a user
 * name.
 */
package com.renrirex.myGBN.screens.myfeed.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.wrappers.Result

sealed interface GBNMyFeedState : UiState {

    data object Loading : GBNMyFeedState

    data object Error : GBNMyFeedState

    /**
     * The layout field is typed Result.Success, so this state can only carry loaded data; the name
     * may be null.
     */
    data class Success(
        val myFeedLayoutData: Result.Success<List<LayoutComponentContentData>>,
        val userName: UserName?
    ) : GBNMyFeedState
}
