/*
 * Activity helpers that forward a bar mode to SystemBarManager or make the status and navigation
 * bars transparent.
 */
package com.zendevia.player.pager.internal.display

import android.app.Activity
import android.graphics.Color
import android.os.Build

internal fun Activity.setSystemBarMode(mode: PlayerImmersiveModeOption) {
    SystemBarManager(this).setSystemBarMode(mode)
}

internal fun Activity.setTransparentSystemBars() = run {
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT

    // The navigation bar divider color setter exists only from API 27.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        window.navigationBarDividerColor = Color.TRANSPARENT
    }
}
