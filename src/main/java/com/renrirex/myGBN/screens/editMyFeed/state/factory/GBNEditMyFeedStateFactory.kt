/*
 * Declares how the edit-feed screen's initial UI components state gets built.
 */
package com.renrirex.myGBN.screens.editMyFeed.state.factory

import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState

interface GBNEditMyFeedStateFactory {
    fun create(): GBNEditMyFeedState.UiComponentsState
}
