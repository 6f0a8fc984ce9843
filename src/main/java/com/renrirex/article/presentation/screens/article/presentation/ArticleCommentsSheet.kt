/*
 * Thin wrapper that forwards every argument unchanged to the shared CommentsSheet, giving the
 * article screen its own entry point for comments.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.presentation.sheet.CommentsSheet

@Composable
fun ArticleCommentsSheet(
    visible: Boolean,
    isCurrentPage: Boolean,
    destination: CommentsDestination.Comments,
    refreshKey: Int,
    openOnAllComments: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // refreshKey and openOnAllComments are passed through untouched, so any reload or initial-tab
    // behaviour is decided inside CommentsSheet.
    CommentsSheet(
        visible = visible,
        isCurrentPage = isCurrentPage,
        destination = destination,
        refreshKey = refreshKey,
        openOnAllComments = openOnAllComments,
        onClose = onClose,
        modifier = modifier,
    )
}
