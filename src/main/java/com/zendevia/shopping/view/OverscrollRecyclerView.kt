/*
 * Remembers the Y of the last touch event and calls the listener on each move that goes down the
 * screen while the list cannot scroll further up. Every event is still passed on to RecyclerView's
 * own handling.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A list that reports a downward drag made while it is already at its top. */
internal class OverscrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    fun interface OverScrollListener {
        fun onOverScrolledAtTop()
    }

    private var overScrollListener: OverScrollListener? = null
    private var lastY = 0f

    fun setOverScrollListener(listener: OverScrollListener) {
        overScrollListener = listener
    }

    fun removeOverScrollListener() {
        overScrollListener = null
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = e.y
            MotionEvent.ACTION_MOVE -> {
                // canScrollVertically(-1) is false at the top. A drag from y 100 to 120 at the top
                // fires the listener, and it fires again on each later downward move.
                if (e.y > lastY && !canScrollVertically(-1)) overScrollListener?.onOverScrolledAtTop()
                lastY = e.y
            }
        }
        return super.onTouchEvent(e)
    }
}
