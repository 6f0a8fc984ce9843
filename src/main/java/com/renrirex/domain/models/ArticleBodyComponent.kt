/*
 * Defines a closed set of article-body shapes, so a `when` over them can be exhaustive: one block,
 * a list of blocks, or layout data with an optional ArticleBody.
 */
package com.renrirex.domain.models

sealed interface ArticleBodyComponent {
    /**
     * Mirrors ArticleBody's fields, but holds the time as a `relativeTime` string instead of a
     * nullable `publishedAt` number.
     */
    data class SingleComponent(
        val headline: String?,
        val mediaUrl: String?,
        val mediaHtml: String?,
        val mediaType: ArticleMediaType,
        val mediaCaption: String?,
        val mediaCredit: String?,
        val body: String,
        val source: String,
        val relativeTime: String,
    ) : ArticleBodyComponent

    data class LiveBlog(
        val components: List<SingleComponent>,
    ) : ArticleBodyComponent

    data class DeliveryContentBodyComponent(
        val contentData: LayoutComponentContentData,
        val body: ArticleBody?
    ) : ArticleBodyComponent
}
