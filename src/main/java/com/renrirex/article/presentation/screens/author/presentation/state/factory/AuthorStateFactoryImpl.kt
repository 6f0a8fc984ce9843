package com.renrirex.article.presentation.screens.author.presentation.state.factory

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.domain.models.AnimationShownStatus
import javax.inject.Inject

internal class AuthorStateFactoryImpl @Inject constructor() : AuthorStateFactory {
    /**
     * Returns a new default state on every call: overflow hidden, no ad shown, animation not
     * shown.
     */
    override fun create(): AuthorState.UiComponentsState = AuthorState.UiComponentsState(
        isOverflowShown = false,
        adShown = false,
        animationShownStatus = AnimationShownStatus.NotShown
    )
}
