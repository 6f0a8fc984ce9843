/*
 * Sets up a DI scope for one story block by adding its modules in a fixed sequence: first a
 * StoryBlockModuleConfig built from the activity, embed instance id and view options, then the
 * image loading, story-block feature, view options, player core, ads, error reporting, data
 * tracking, channel connector, feed, pager, share and player-common modules.
 */
package com.zendevia.storyblock.internal

import android.app.Activity
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.playerCommonFeatureScopedModule
import com.zendevia.player.common.storyblock.storyBlockFeatureScopedModule
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.ViewOptionsScopedModule
import com.zendevia.ads.adsServiceScopedModule
import com.zendevia.error.errorReportingServiceScopedModule
import com.zendevia.datatracking.dataTrackingServiceScopedModule
import com.zendevia.channelconn.lightChannelConnectorScopedModule
import com.zendevia.feed.feedServiceScopedModule
import com.zendevia.player.pager.playerPagerFeatureScopedModule
import com.zendevia.player.pager.optionmenu.shareFeatureScopedModule

internal class StoryBlockScopeConfig(
    private val activity: Activity,
    private val embedInstanceId: String,
    private val viewOptions: ViewOptions
) : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        // The scope being configured is passed into the module config as well, which forwards it
        // to the PlayerOrchestrator provider.
        scope.module(
            StoryBlockModuleConfig(
                activity = activity,
                embedInstanceId = embedInstanceId,
                viewOptions = viewOptions,
                scope = scope
            )
        )

        scope.module(
            imageLoaderModule
        )

        scope.module(
            storyBlockFeatureScopedModule
        )

        scope.module(
            ViewOptionsScopedModule
        )

        scope.module(
            playerCoreScopedModule
        )

        scope.module(
            adsServiceScopedModule
        )

        scope.module(
            errorReportingServiceScopedModule
        )

        scope.module(
            dataTrackingServiceScopedModule
        )

        scope.module(
            lightChannelConnectorScopedModule
        )

        scope.module(
            feedServiceScopedModule
        )

        scope.module(
            playerPagerFeatureScopedModule
        )

        scope.module(
            shareFeatureScopedModule
        )

        // This module is obtained by calling a function, so each configured scope gets whatever
        // that call returns, unlike the others, which are referenced directly.
        scope.module(
            playerCommonFeatureScopedModule()
        )
    }
}
