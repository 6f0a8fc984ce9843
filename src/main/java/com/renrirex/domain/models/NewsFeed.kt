/*
 * Holds one news feed entry: its id, title, URLs, author name and creation text.
 */
package com.renrirex.domain.models

data class NewsFeed(
    val id: Long,
    val title: String,
    val publishedUrl: String,
    val frontCropURL: String,
    val createdByName: String,
    val created: String,
)
