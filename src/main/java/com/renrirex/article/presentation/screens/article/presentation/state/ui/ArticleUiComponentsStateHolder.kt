/*
 * Exposes the article screen's UI component state as a read-only StateFlow and lets callers
 * replace it whole through update.
 */
package com.renrirex.article.presentation.screens.article.presentation.state.ui

import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState

import kotlinx.coroutines.flow.StateFlow

public interface ArticleUiComponentsStateHolder {

    public val screenState: StateFlow<ArticleState.UiComponentsState>

    public fun update(state: ArticleState.UiComponentsState)
}
