/*
 * Contract for a composable that renders one presenter's screen by ID.
 */
package com.renrirex.article.api

import androidx.compose.runtime.Composable

interface PresenterScreenProvider {
    @Composable
    fun PresenterScreen(presenterId: Long)
}
