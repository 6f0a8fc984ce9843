package com.zendevia.player.common.widget.close

import com.zendevia.common.widget.WidgetImage

/** What a click on the close view asked for. */
internal sealed interface CloseUiAction {
    object OnCloseClicked : CloseUiAction
    object OnPipClicked : CloseUiAction
    object OnFullscreenClicked : CloseUiAction
}

/** Which of the close, PiP and full-screen buttons the close view shows, with the host app's icons. */
internal data class CloseUiState(
    val shouldShowClose: Boolean = false,
    val shouldShowPip: Boolean = false,
    val shouldShowFullscreen: Boolean = false,
    val closeIcon: WidgetImage?,
    val fullscreenOrPipIcon: WidgetImage?,
    val hideIcon: Boolean = false,
)
