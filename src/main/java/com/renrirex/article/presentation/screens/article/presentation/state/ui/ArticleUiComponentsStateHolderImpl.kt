/*
 * Holds the article screen's UI component state in a MutableStateFlow that is seeded once from the
 * factory when the holder is constructed. The state is published read-only through screenState and
 * is replaced whole each time update is called.
 */
package com.renrirex.article.presentation.screens.article.presentation.state.ui

import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.factory.ArticleStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

public class ArticleUiComponentsStateHolderImpl @Inject constructor(
    factory: ArticleStateFactory,
) : ArticleUiComponentsStateHolder {

    private val _screenState: MutableStateFlow<ArticleState.UiComponentsState> = MutableStateFlow(
        factory.create(),
    )

    override val screenState: StateFlow<ArticleState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: ArticleState.UiComponentsState) {
        // The lambda ignores the current value, so callers must pass a complete state built from
        // what they last read, and the last update wins.
        _screenState.update { state }
    }
}
