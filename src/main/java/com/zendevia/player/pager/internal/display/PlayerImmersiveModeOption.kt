/*
 * Two system-bar modes accepted by Activity.setSystemBarMode.
 */
package com.zendevia.player.pager.internal.display

internal enum class PlayerImmersiveModeOption {
    FULL_SCREEN,
    FULL_SCREEN_IMMERSIVE
}
