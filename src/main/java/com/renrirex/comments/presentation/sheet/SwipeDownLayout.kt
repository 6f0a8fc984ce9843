package com.renrirex.comments.presentation.sheet

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.abs

/**
 * A [FrameLayout] that turns a downward swipe into drag callbacks.
 *
 * A primarily-downward drag is claimed here and reported via [onDrag]/[onDragEnd],
 * while any other gesture is left to the children.
 */
internal class SwipeDownLayout(context: Context) : FrameLayout(context) {

    /** Called for each primarily-downward drag movement, in pixels. */
    var onDrag: (Float) -> Unit = {}

    /** Called when the drag ends (release or cancel). */
    var onDragEnd: () -> Unit = {}

    /** Called on any touch-down. */
    var onTouched: () -> Unit = {}

    /**
     * Distance in pixels, scaled for the device, that a touch must travel before it counts as a
     * drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouched()
                // Raw screen coordinates stay consistent even if this view moves while being
                // dragged.
                downX = event.rawX
                downY = event.rawY
                // Each new gesture starts unclaimed.
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Only claim a downward swipe past the touch slop that is more vertical than
                // horizontal, and only while no child can still scroll up.
                if (!dragging && dy > touchSlop &&
                    abs(dy) > abs(dx) &&
                    !canScrollUp(this)
                ) {
                    dragging = true
                    // The first onDrag delta is measured from the point of claim, so the slop
                    // distance is not reported.
                    lastY = event.rawY
                    // Stops ancestors from taking the rest of this gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Intercept once dragging so the rest of the gesture lands on this view's onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When no drag is claimed, the default FrameLayout handling applies.
        if (!dragging) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Reports movement since the last event: positive is downward, negative when the
                // finger moves back up.
                onDrag(event.rawY - lastY)
                lastY = event.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cleared before onDragEnd so that the next gesture starts unclaimed.
                dragging = false
                onDragEnd()
            }
        }
        return true
    }

    /**
     * Whether [view] (other than this layout itself) or any view in its subtree can
     * scroll up.
     */
    private fun canScrollUp(view: View): Boolean {
        // This layout's own scroll state is skipped. A direction of -1 asks whether content can
        // scroll toward its top.
        if (view !== this && view.canScrollVertically(-1)) return true
        if (view !is ViewGroup) return false
        // The search stops at the first descendant that can scroll up.
        return view.children.any(::canScrollUp)
    }
}
