package com.zendevia.player.common.widget.more

/** Whether the player's more-options menu is open; players stay paused while it is. */
class MoreOptionsViewHelper {
    @Volatile
    private var visible = false

    fun isVisible(): Boolean = visible

    fun setVisible(isVisible: Boolean) {
        visible = isVisible
    }
}
