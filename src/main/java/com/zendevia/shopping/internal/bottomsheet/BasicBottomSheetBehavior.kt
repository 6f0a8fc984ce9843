package com.zendevia.shopping.internal.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The shopping sheet's behavior (set on the sheet in its layout): its state changes go to
 * [listener] through [BottomSheetStateListener], and a tap outside the shown sheet is reported
 * as [BottomSheetListener.onTouchOutside].
 */
internal class BasicBottomSheetBehavior(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<View>(context, attrs) {

    var listener: BottomSheetListener? = null

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && state != STATE_HIDDEN &&
            !parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())
        ) {
            listener?.onTouchOutside()
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
