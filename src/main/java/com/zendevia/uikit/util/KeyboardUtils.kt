package com.zendevia.uikit.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the soft keyboard opening and closing: the keyboard counts as open while the window's
 * visible frame is more than a quarter shorter than its root view. One activity at a time.
 */
class KeyboardUtils {
    private var rootView: View? = null
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun observerKeyboardStateChanges(activity: Activity, keyboardState: (isVisible: Boolean) -> Unit) {
        destroy()
        val root = activity.window.decorView.rootView
        var lastVisible: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val hidden = root.height - frame.height()
            val isVisible = root.height > 0 && hidden > root.height / 4
            if (isVisible != lastVisible) {
                lastVisible = isVisible
                keyboardState(isVisible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        rootView = root
        listener = layoutListener
    }

    fun destroy() {
        listener?.let { rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        listener = null
        rootView = null
    }
}
