package com.renrirex.comments.presentation.sheet

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.FragmentManager

/** Removes the embedded comments fragment when the effect is disposed. */
class EmbeddedCommentsDisposable(private val fragmentManager: FragmentManager) :
    DisposableEffectResult {
    /**
     * Runs when the owning effect leaves composition or its keys change.
     */
    override fun dispose() {
        removeCommentsFragment(fragmentManager)
    }
}
