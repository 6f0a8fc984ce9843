/*
 * Groups one layout component's content items with an optional title, body position and headline
 * link, plus an infinite-scroll flag and a load-more flag that defaults to false.
 */
package com.renrirex.domain.models

data class LayoutComponentContentData(
    val layoutComponentType: LayoutComponentType,
    val contentData: List<ContentData>,
    val title: String? = null,
    val bodyPosition: String? = null,
    val isPartOfInfiniteScroll: Boolean,
    val enableLoadMore: Boolean = false,
    val headlineLink: HeadlineLink? = null,
)
