package com.zendevia.player.pager.internal.display

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Shows the player over transparent system bars: full screen keeps the bars, immersive hides them
 * until the viewer swipes from an edge.
 */
internal class SystemBarManager(private val activity: Activity) {

    fun setSystemBarMode(mode: PlayerImmersiveModeOption) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        activity.setTransparentSystemBars()
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        when (mode) {
            PlayerImmersiveModeOption.FULL_SCREEN -> controller.show(WindowInsetsCompat.Type.systemBars())
            PlayerImmersiveModeOption.FULL_SCREEN_IMMERSIVE -> {
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
}
