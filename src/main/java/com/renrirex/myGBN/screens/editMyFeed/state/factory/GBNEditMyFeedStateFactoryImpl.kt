/*
 * Builds the edit-feed screen's starting UI state from fixed data: three categories in a set
 * order, with Shows passed again as the second FeedCategories argument. Each call takes no input
 * and constructs a new state.
 */
package com.renrirex.myGBN.screens.editMyFeed.state.factory

import com.renrirex.domain.models.MyFeedCategory
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import javax.inject.Inject

class GBNEditMyFeedStateFactoryImpl @Inject constructor() : GBNEditMyFeedStateFactory {

    override fun create(): GBNEditMyFeedState.UiComponentsState {
        // List order is kept as given, so Shows, Sections, Presenters is the order FeedCategories
        // receives.
        val categories = listOf(
            MyFeedCategory.Shows,
            MyFeedCategory.Sections,
            MyFeedCategory.Presenters,
        )
        return GBNEditMyFeedState.UiComponentsState(
            GBNEditMyFeedState.FeedCategories(
                categories,
                MyFeedCategory.Shows
            )
        )
    }
}
