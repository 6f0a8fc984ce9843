/*
 * Adapts Material bottom-sheet callbacks to the listener held by BasicBottomSheetBehavior. That
 * listener is looked up on every callback, so it can be set or replaced after this callback is
 * registered.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A [BottomSheetBehavior.BottomSheetCallback] that forwards state changes to the listener of
 * [BasicBottomSheetBehavior], treating expanded and half expanded states alike as expanded.
 */
internal class BottomSheetStateListener(private val behavior: BasicBottomSheetBehavior) :
    BottomSheetBehavior.BottomSheetCallback() {

    /**
     * The raw state is always forwarded first, then at most one mapped callback. Dragging,
     * settling and other states get only the raw forward, and nothing happens while no listener is
     * set.
     */
    override fun onStateChanged(bottomSheet: View, state: Int) {
        behavior.listener?.onStateChanged(state)
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                behavior.listener?.onExpanded()
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                behavior.listener?.onCollapsed()
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                behavior.listener?.onDismissed()
            }

            else -> Unit
        }
    }

    /**
     * Slide offsets are ignored.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
