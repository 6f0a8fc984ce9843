/*
 * Detaches the user-leave-hint and picture-in-picture mode listeners from an activity when a
 * Compose disposable effect is disposed.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.app.OnPictureInPictureModeChangedProvider
import androidx.core.app.OnUserLeaveHintProvider
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

internal class PictureInPictureRemovalEffect(
    private val activity: Activity,
    private val onUserLeave: Runnable,
    private val onModeChanged: Consumer<PictureInPictureModeChangedInfo>,
) : DisposableEffectResult {
    /**
     * Each removal runs only if the activity implements the matching provider interface; otherwise
     * that listener is skipped silently, and the two checks are independent.
     */
    override fun dispose() {
        (activity as? OnUserLeaveHintProvider)?.removeOnUserLeaveHintListener(onUserLeave)
        (activity as? OnPictureInPictureModeChangedProvider)
            ?.removeOnPictureInPictureModeChangedListener(onModeChanged)
    }
}
