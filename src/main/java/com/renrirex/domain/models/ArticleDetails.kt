/*
 * Holds one article's content as an immutable value: text, image and video info, author,
 * timestamps, sections, labels, body blocks, and live-blog and sensitivity flags.
 */
package com.renrirex.domain.models

import com.renrirex.domain.utils.VideoType

/**
 * Only the nullable fields, such as videoUrl, tldr, author and the timestamps, may be missing;
 * every list and string is required.
 */
data class ArticleDetails(
    val id: Long,
    val postUrl: String,
    val postType: String,
    val headline: String,
    val subHeadline: String,
    val imageInfo: ArticleImageInfo,
    val videoType: VideoType,
    val videoUrl: String?,
    val imageCaption: String,
    val imageCredit: String,
    val tldr: String?,
    val author: ArticleAuthor?,
    val createdTs: Long?,
    val updatedTs: Long?,
    val primarySection: ArticlePrimarySection?,
    val sections: List<ArticleSections>,
    val labels: ArticleLabels?,
    val body: List<ArticleBody>,
    val isLiveBlog: Boolean,
    val sensitiveContent: Boolean,
)
