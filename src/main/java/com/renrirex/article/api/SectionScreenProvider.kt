/*
 * Contract for a section screen with a toggle for the back arrow.
 */
package com.renrirex.article.api

import androidx.compose.runtime.Composable

interface SectionScreenProvider {
    @Composable
    fun SectionScreen(sectionId: Long, showBackArrow: Boolean)
}
