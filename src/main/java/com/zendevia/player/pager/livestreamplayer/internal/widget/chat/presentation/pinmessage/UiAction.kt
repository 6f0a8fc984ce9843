package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

/** The pinned message's expand and collapse, sent to its view. */
internal sealed interface UiAction {
    object Expand : UiAction
    object Collapse : UiAction
}

/** Which way the pinned message's arrow points: down while collapsed, up while expanded. */
internal enum class ArrowRotation {
    UP,
    DOWN
}
