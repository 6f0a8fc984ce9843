/*
 * Decides for each touch gesture whether the WebView should swallow it. The whole gesture is
 * blocked once a token is verified, or during the cooldown after an accepted tap.
 */
package com.galvanex.authentication.presentation.turnstile

import android.os.SystemClock
import android.view.MotionEvent

internal class TurnstileTapGuard {

    var verified = false

    private var cooldownUntil = 0L
    private var blockingGesture = false

    fun clearCooldown() {
        cooldownUntil = 0L
    }

    fun shouldBlock(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Decided only at ACTION_DOWN, so every later event in that gesture gets the same
            // answer.
            blockingGesture = verified || SystemClock.uptimeMillis() < cooldownUntil
        }
        // For example, an accepted tap lifted at uptime 10_000 blocks new gestures until 13_000.
        if (!blockingGesture && event.actionMasked == MotionEvent.ACTION_UP) {
            // Ignore further taps for a short cooldown after an accepted tap
            cooldownUntil = SystemClock.uptimeMillis() + 3_000L
        }
        return blockingGesture
    }
}
