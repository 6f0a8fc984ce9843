package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

/** What the announcement's scrolling text does: start over (new text), play or pause with the player. */
internal sealed interface AnnouncementUiAction {
    object ResetAnimation : AnnouncementUiAction
    object PlayAnimation : AnnouncementUiAction
    object PauseAnimation : AnnouncementUiAction
}
