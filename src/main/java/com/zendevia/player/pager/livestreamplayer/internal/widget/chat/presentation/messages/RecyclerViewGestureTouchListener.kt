package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat list's touches: while its vertical scroll is off (collapsed) a tap expands the list and
 * drags are kept from it; while on, the list scrolls as usual.
 */
internal class RecyclerViewGestureTouchListener(
    context: Context,
    private val onTap: () -> Unit,
) : RecyclerView.SimpleOnItemTouchListener() {

    private var isVerticalScrollEnabled = true

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap()
            return true
        }
    })

    fun enableVerticalScroll(isEnabled: Boolean) {
        isVerticalScrollEnabled = isEnabled
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (isVerticalScrollEnabled) return false
        gestureDetector.onTouchEvent(e)
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }
}
