/*
 * Scales each carousel page by its distance from the centre, pivoting on the page's middle, with
 * the scale range and padding chosen by the edge-to-edge and tablet flags.
 */
package com.welmeren.presentation.sections.widgets

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PagerZoomInTransformer(isEdgeToEdge: Boolean, isTablet: Boolean) : ViewPager2.PageTransformer {
    private val minScale: Float = 0.9f.takeIf { !isEdgeToEdge || isTablet } ?: 1.0f
    private val maxScale: Float = 1.1f.takeIf { !isEdgeToEdge } ?: 1.0f
    private val horizontalPadding = 20.takeIf { !isEdgeToEdge } ?: 0
    private val verticalPadding = 0.takeIf { isEdgeToEdge } ?: 20

    override fun transformPage(page: View, position: Float) {
        // When not edge-to-edge, the centred page (position 0) is scaled to 1.1 and pages at ±1 to
        // 0.9. On an edge-to-edge phone, every page stays at 1.0.
        page.scaleY = maxScale - abs(position) * (maxScale - minScale)
        page.scaleX = maxScale - abs(position) * (maxScale - minScale)
        page.pivotX = page.width * 0.5f
        page.pivotY = page.height * 0.5f
        page.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
