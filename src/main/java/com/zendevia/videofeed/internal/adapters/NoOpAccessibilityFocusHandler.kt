/*
 * Accessibility-focus callback whose invoke ignores its arguments, exposed as one shared NO_OP
 * instance.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View

internal class NoOpAccessibilityFocusHandler : (View, Int) -> Unit {
    companion object {
        val NO_OP = NoOpAccessibilityFocusHandler()
    }

    override fun invoke(view: View, position: Int) {
        // no-op
    }
}
