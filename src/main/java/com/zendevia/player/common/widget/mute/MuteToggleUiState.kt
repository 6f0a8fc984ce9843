package com.zendevia.player.common.widget.mute

import com.zendevia.common.widget.WidgetImage

/** The host app's mute and unmute icons; null draws the SDK's own. */
internal data class MuteToggleUiState(
    val muteIcon: WidgetImage?,
    val unmuteIcon: WidgetImage?,
)
