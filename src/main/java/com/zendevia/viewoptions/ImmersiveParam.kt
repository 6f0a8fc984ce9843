package com.zendevia.viewoptions

/**
 * Exposes options to customize the 'Immersive mode' of the Live View.
 *
 * @property topControlsInset A value to be added as padding to the top edge of the views at the top
 * of Live View Composable, when it's in Full-screen mode.
 *
 * @constructor Create [ImmersiveParam]
 */
data class ImmersiveParam(
    val topControlsInset: Int = 0
) {

    /**
     * Gives the same text the data class would generate, e.g.
     * "ImmersiveParam(topControlsInset=0)"; a new property must be added here by hand.
     */
    override fun toString(): String {
        return "ImmersiveParam(topControlsInset=$topControlsInset)"
    }
}
