/*
 * Keeps the author UI component state in a MutableStateFlow seeded once from the factory and
 * exposes it read-only.
 */
package com.renrirex.article.presentation.screens.author.presentation.state.ui

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.article.presentation.screens.author.presentation.state.factory.AuthorStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class AuthorUiComponentStateHolderImpl @Inject constructor(
    factory: AuthorStateFactory
) : AuthorUiComponentStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<AuthorState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: AuthorState.UiComponentsState) {
        // The given state replaces the current one outright; StateFlow skips a value equal to the
        // current one, so collectors then see no emission.
        _screenState.update { state }
    }
}
