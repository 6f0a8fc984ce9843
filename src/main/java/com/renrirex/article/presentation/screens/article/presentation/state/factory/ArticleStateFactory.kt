/*
 * Declares how the article screen obtains its starting set of UI component state.
 */
package com.renrirex.article.presentation.screens.article.presentation.state.factory

import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState

public interface ArticleStateFactory {

    public fun create(): ArticleState.UiComponentsState
}
