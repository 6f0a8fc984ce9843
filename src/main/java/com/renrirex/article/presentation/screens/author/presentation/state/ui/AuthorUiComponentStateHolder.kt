/*
 * Holds the author screen's UI component state; callers replace it whole through update and
 * observe it as a StateFlow.
 */
package com.renrirex.article.presentation.screens.author.presentation.state.ui

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import kotlinx.coroutines.flow.StateFlow

interface AuthorUiComponentStateHolder {
    fun update(state: AuthorState.UiComponentsState)

    val screenState: StateFlow<AuthorState.UiComponentsState>
}
