/*
 * Turns shared-view-model player actions into UI on the activity. More, subtitle and caption
 * requests open the option menu sheet. Subtitle and caption requests open it on the subtitle
 * details screen. Settings are enabled only for a streamable whose status is ACTIVE. A full-screen
 * click matters only for story-block launches. Close resets the story-block and fullscreen state
 * without finishing the activity. Every other action is ignored.
 */
package com.zendevia.player.pager

import com.zendevia.common.PlayerMode
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.pager.optionmenu.OptionMenuSheetDialogFragment
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import kotlinx.coroutines.flow.FlowCollector

/**
 * playerMode and entryPoint are fixed when initPlayerPager creates the collector, so they match
 * the intent that started it.
 */
internal class PlayerActivityPlayerActionCollector(
    private val activity: PlayerActivity,
    private val playerMode: PlayerMode,
    private val entryPoint: PlayerActivity.EntryPoint?
) : FlowCollector<PlayerSharedViewModel.Action> {

    override suspend fun emit(value: PlayerSharedViewModel.Action) {
        when (value) {
            is PlayerSharedViewModel.Action.OpenMore -> {
                OptionMenuSheetDialogFragment.newInstance(
                    scopeId = activity.scope.scopeId,
                    feedElement = value.feedElement,
                    playerMode = playerMode,
                    isSettingsEnabled = (value.feedElement as? Streamable)?.status == LivestreamStatus.ACTIVE
                ).show(activity.supportFragmentManager, null)
            }

            is PlayerSharedViewModel.Action.OpenSubtitleSelection -> {
                OptionMenuSheetDialogFragment.newInstance(
                    scopeId = activity.scope.scopeId,
                    feedElement = value.feedElement,
                    playerMode = playerMode,
                    isSettingsEnabled = (value.feedElement as? Streamable)?.status == LivestreamStatus.ACTIVE,
                    openingScreenType = OptionMenuScreenType.SUBTITLE_DETAILS
                ).show(activity.supportFragmentManager, null)
            }

            is PlayerSharedViewModel.Action.OpenCaptionSelection -> {
                OptionMenuSheetDialogFragment.newInstance(
                    scopeId = activity.scope.scopeId,
                    feedElement = value.feedElement,
                    playerMode = playerMode,
                    isSettingsEnabled = (value.feedElement as? Streamable)?.status == LivestreamStatus.ACTIVE,
                    openingScreenType = OptionMenuScreenType.SUBTITLE_DETAILS
                ).show(activity.supportFragmentManager, null)
            }

            is PlayerSharedViewModel.Action.NotifyFullScreenClicked -> {
                // For story-block launches the activity finishes and the story block is told it is
                // in full screen. Other entry points do nothing.
                if (entryPoint == PlayerActivity.EntryPoint.STORY_BLOCK) {
                    activity.finish()
                    activity.storyBlockCommander?.onStoryBlockFullScreenChanged(true)
                }
            }

            is PlayerSharedViewModel.Action.Close -> {
                activity.storyBlockCommander?.onStoryBlockFullScreenChanged(false)
                activity.fullscreenStateController?.setFullscreen(null)
            }

            else -> Unit
        }
    }
}
