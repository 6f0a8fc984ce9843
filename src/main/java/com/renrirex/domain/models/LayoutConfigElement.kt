/*
 * Holds one layout element's settings, most of them nullable. The secondary constructor builds a
 * source-backed element from only items, source and type.
 */
package com.renrirex.domain.models

data class LayoutConfigElement(
    val action: String?,
    val bodyPosition: String?,
    val enableLoadMore: Boolean,
    val isItalic: Boolean?,
    val items: Int,
    val isPartOfInfiniteScroll: Boolean,
    val playerID: String?,
    val size: Int?,
    val sourceType: String?,
    val sourceURL: String?,
    val text: String?,
    val title: String?,
    val type: String?,
    val headlineLink: HeadlineLink?,
) {
    /**
     * Sets enableLoadMore to false and every field it does not take to null, so giving such an
     * element a title or action needs a copy call.
     */
    constructor(
        items: Int,
        sourceType: String,
        sourceURL: String,
        type: String,
        isPartOfInfiniteScroll: Boolean,
    ) : this(
        action = null,
        bodyPosition = null,
        enableLoadMore = false,
        headlineLink = null,
        isItalic = null,
        items = items,
        isPartOfInfiniteScroll = isPartOfInfiniteScroll,
        playerID = null,
        size = null,
        sourceType = sourceType,
        sourceURL = sourceURL,
        text = null,
        title = null,
        type = type,
    )
}
