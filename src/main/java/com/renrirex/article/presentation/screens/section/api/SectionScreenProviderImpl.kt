/*
 * Exposes the section screen through the SectionScreenProvider API by passing sectionId and
 * showHeader unchanged to the SectionScreenImpl composable.
 */
package com.renrirex.article.presentation.screens.section.api

import androidx.compose.runtime.Composable

import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.article.presentation.screens.section.presentation.SectionScreenImpl

import javax.inject.Inject

class SectionScreenProviderImpl @Inject constructor() : SectionScreenProvider {

    /**
     * Because this function is composable, it can only be invoked from within a composition.
     */
    @Composable
    override fun SectionScreen(sectionId: Long, showHeader: Boolean) {
        SectionScreenImpl(sectionId, showHeader)
    }
}
