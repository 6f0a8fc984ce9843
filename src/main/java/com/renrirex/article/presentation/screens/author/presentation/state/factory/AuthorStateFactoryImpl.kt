package com.renrirex.article.presentation.screens.author.presentation.state.factory

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.domain.models.AnimationShownStatus
import javax.inject.Inject

internal class AuthorStateFactoryImpl @Inject constructor() : AuthorStateFactory {
    /**
     * Returns a new default state on every call: bio collapsed, not a favourite, animation not
     * shown.
     */
    override fun create(): AuthorState.UiComponentsState = AuthorState.UiComponentsState(
        authorDescExpanded = false,
        authorFavourite = false,
        authorFavouriteAnimationShownStatus = AnimationShownStatus.NotShown
    )
}
