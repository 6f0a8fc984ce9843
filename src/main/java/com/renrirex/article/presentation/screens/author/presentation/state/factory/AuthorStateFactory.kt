/*
 * Declares a source of the initial UI component state for the author screen.
 */
package com.renrirex.article.presentation.screens.author.presentation.state.factory

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState

internal interface AuthorStateFactory {
    fun create(): AuthorState.UiComponentsState
}
