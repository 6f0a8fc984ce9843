/*
 * Describes what the edit-my-feed screen can show: loading, error, or a success that carries both
 * feed lists, the category choice, the user name and an optional membership name.
 */
package com.renrirex.myGBN.screens.editMyFeed.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.MyFeedCategory
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.wrappers.Result

sealed interface GBNEditMyFeedState : UiState {
    data object Loading : GBNEditMyFeedState

    data class Success(
        val favouriteFeeds: Result.Success<List<MyFeed>>,
        val activeCategoryFeeds: Result.Success<List<MyFeed>>,
        val uiComponentState: UiComponentsState,
        val userName: UserName?,
        val activeMembershipName: String? = null,
    ) : GBNEditMyFeedState

    /**
     * This is not a GBNEditMyFeedState itself; it only travels inside UiComponentsState, pairing
     * the category list with the selected entry.
     */
    data class FeedCategories(
        val categories: List<MyFeedCategory>,
        val selectedCategory: MyFeedCategory,
    )

    data class UiComponentsState(
        val categories: FeedCategories,
    )

    data object Error : GBNEditMyFeedState
}
