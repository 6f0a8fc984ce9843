/*
 * Bundles a comment bar's current post status and posting permission with the callbacks it
 * invokes, passed around as one value.
 */
package com.renrirex.article.presentation.screens.clip.presentation

import com.renrirex.comments.presentation.sheet.CommentPostStatus

internal class ClipCommentBar(
    val status: CommentPostStatus?,
    val canPost: Boolean,
    val onCheckCanPost: () -> Unit,
    val onPost: (Long, String, String, String, String, String) -> Unit,
    val onResultShown: () -> Unit,
    val onTyping: (Long) -> Unit,
)
