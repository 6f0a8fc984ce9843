/*
 * Locates an insertion point: a component and a paragraph within it.
 */
package com.renrirex.article.presentation.screens.article.presentation

private data class TaboolaInsertion(
    val componentIndex: Int,
    val paragraphIndexInComponent: Int,
)
