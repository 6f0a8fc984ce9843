/*
 * Holds one article's detail-screen values as an immutable value: headline media, byline, body
 * components, moreAbout entries and access flags.
 */
package com.renrirex.domain.models

/**
 * The byline is the only nullable field, and membersOnly has no counterpart in ArticleDetails.
 */
data class ArticleDetailsLayout(
    val articleId: Long,
    val topBarTitle: String,
    val headline: String,
    val subHeadline: String,
    val headlineVideoOrImage: HeadlineVideoOrImage,
    val authorByLineLight: AuthorByLineLight?,
    val tDLROpinion: String,
    val articleBody: List<ArticleBodyComponent>,
    val moreAbout: List<MoreAbout>,
    val postUrl: String,
    val postType: String,
    val isLiveBlog: Boolean,
    val membersOnly: Boolean,
    val sensitiveContent: Boolean,
)
