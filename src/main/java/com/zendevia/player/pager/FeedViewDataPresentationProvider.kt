/*
 * Maps the feed layout from ViewOptions, resolved through the module it was built with, onto the
 * data-tracking Presentation of the same name.
 */
package com.zendevia.player.pager

import com.zendevia.common.feed.FeedLayout
import com.zendevia.datatracking.Presentation
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.ViewOptions

internal class FeedViewDataPresentationProvider(private val thisModule: DiModule) : (ParametersHolder) -> Presentation {
    override fun invoke(it: ParametersHolder): Presentation {
        val viewOptions = thisModule.provide<ViewOptions>(createKey("", ViewOptions::class.java), ParametersHolder())
        // A null layout falls back to LayoutOption.DEFAULT_FEED_LAYOUT. Because the when below is
        // an exhaustive expression over the enum, adding a FeedLayout value stops this file
        // compiling until a branch is added.
        val feedLayout = viewOptions.layoutOption.feedLayout ?: LayoutOption.DEFAULT_FEED_LAYOUT
        return when (feedLayout) {
            FeedLayout.GRID -> Presentation.GRID
            FeedLayout.HORIZONTAL -> Presentation.HORIZONTAL
            FeedLayout.VERTICAL -> Presentation.VERTICAL
        }
    }
}
