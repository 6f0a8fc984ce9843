package com.renrirex.watch.presentation.screens.live.presentation

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import com.renrirex.api.PlayerProvider
import kotlin.jvm.internal.Ref

internal class LiveBackPressedCallback(
    private val backDispatcher: OnBackPressedDispatcher?,
    private val playerProvider: PlayerProvider,
    private val context: Context,
    private val closeAppOnResume: Ref.BooleanRef,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Prevents infinite recursion caused by checking callback enabled status
        isEnabled = false

        // Then, if the callback is the last one to be triggerred, try PIP
        val isPipPossible = if (backDispatcher?.hasEnabledCallbacks() != false) {
            // Another enabled callback takes the press, so PIP is skipped. A null dispatcher also
            // lands here, and then the back press does nothing at all.
            false
        } else {
            playerProvider.continueInPictureInPicture(context, "live")
        }

        if (isPipPossible) {
            // PIP has started, so the press ends here without reaching other handlers.
            closeAppOnResume.element = true
        } else {
            // Otherwise try using other handlers
            backDispatcher?.onBackPressed()
        }

        // Re-enable back callback
        isEnabled = true
    }
}
