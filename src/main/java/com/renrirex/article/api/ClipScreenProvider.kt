/*
 * Contract for a composable clip screen with an optional section ID.
 */
package com.renrirex.article.api

import androidx.compose.runtime.Composable

interface ClipScreenProvider {
    @Composable
    fun ClipScreen(
        clipId: Long,
        sectionId: Long?,
    )
}
