package com.zendevia.videofeed.internal.adapters

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Rounds all four corners of the view by [radius] pixels. */
internal class RoundedCornerOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}

/** Rounds the top corners of a thumbnail, and the bottom ones too when [roundBottom]. */
internal class ThumbnailOutlineProvider(
    private val roundBottom: Boolean,
    private val radius: Int,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Without rounded bottom corners the rounded rect reaches past the bottom edge, which the
        // clip cuts off square.
        val bottom = if (roundBottom) view.height else view.height + radius
        outline.setRoundRect(0, 0, view.width, bottom, radius.toFloat())
    }
}

/** Hides the thumbnail once the autoplay player shows its first frames. */
internal class PlayStartListener(private val holder: BaseFeedViewHolder) : () -> Unit {
    override fun invoke() {
        holder.getThumbnail().visibility = View.INVISIBLE
    }
}

/** Tells the holder's focus handler when accessibility focus lands on the item. */
internal class AccessibilityDelegate(
    private val holder: BaseFeedViewHolder,
    private val position: Int,
) : AccessibilityDelegateCompat() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) {
            holder.onAccessibilityFocused(host, position)
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
