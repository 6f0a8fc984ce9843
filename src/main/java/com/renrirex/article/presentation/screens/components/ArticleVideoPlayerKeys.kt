package com.renrirex.article.presentation.screens.components

/**
 * Article video keys. The sticky key includes [poolSlot] so keys of different pool slots differ.
 */
internal fun articleStickyVideoKey(poolSlot: Int, articleId: Long): String =
    "${poolSlot}_${articleId}_headline"

/**
 * Starts with articleVideoStateKeyPrefix(poolSlot, articleId). Only the URL's String.hashCode is
 * kept, so two URLs with equal hashes share one key.
 */
internal fun articleEmbeddedVideoKey(poolSlot: Int, articleId: Long, mediaUrl: String): String =
    "${poolSlot}_${articleId}_embed_${mediaUrl.hashCode()}"

/** Prefix shared by the article video keys of [poolSlot] and [articleId]. */
internal fun articleVideoStateKeyPrefix(poolSlot: Int, articleId: Long): String =
    "${poolSlot}_${articleId}_"

/** Key for a LiveBlog timeline video, derived from [mediaUrl]. */
internal fun liveBlogEmbeddedVideoKey(articleId: Long, mediaUrl: String): String =
    "${articleId}_liveblog_${mediaUrl.hashCode()}"

/** Clip screen keys use the clip-specific `clip_` namespace. */
internal fun clipStickyVideoKey(articleId: Long): String =
    "${articleId}_clip_headline"

/**
 * Clip keys carry no pool slot and never start with an article prefix.
 */
internal fun clipEmbeddedVideoKey(articleId: Long, mediaUrl: String): String =
    "${articleId}_clip_embed_${mediaUrl.hashCode()}"
