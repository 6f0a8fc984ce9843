/*
 * Contract for a composable that renders an author's screen by ID.
 */
package com.renrirex.article.api

import androidx.compose.runtime.Composable

interface AuthorScreenProvider {
    @Composable
    fun AuthorScreen(authorId: Long)
}
