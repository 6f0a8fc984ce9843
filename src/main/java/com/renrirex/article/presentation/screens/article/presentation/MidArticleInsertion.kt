package com.renrirex.article.presentation.screens.article.presentation

/**
 * A mid-article ad together with its position: the index of the component and the index of the
 * paragraph within that component.
 */
internal data class MidArticleInsertion(
    val componentIndex: Int,
    val paragraphIndexInComponent: Int,
    val ad: MidArticleAd
)
