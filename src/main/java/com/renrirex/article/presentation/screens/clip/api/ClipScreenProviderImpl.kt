/*
 * Implements the clip screen API by rendering the clip screen composable, passing the clip id and
 * the optional primary section id through unchanged.
 */
package com.renrirex.article.presentation.screens.clip.api

import androidx.compose.runtime.Composable
import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.presentation.screens.clip.presentation.ClipScreenImpl
import javax.inject.Inject

class ClipScreenProviderImpl @Inject constructor() : ClipScreenProvider {
    @Composable
    override fun ClipScreen(
        clipId: Long,
        primarySectionId: Long?
    ) {
        ClipScreenImpl(
            clipId = clipId,
            primarySectionId = primarySectionId
        )
    }
}
