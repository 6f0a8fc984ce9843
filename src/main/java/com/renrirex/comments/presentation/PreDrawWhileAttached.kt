package com.renrirex.comments.presentation

import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps [listener] registered as a pre-draw listener of [view] only while the view is
 * attached to a window, re-registering it whenever the view is attached again.
 */
internal class PreDrawWhileAttached(
    private val view: View,
    private val listener: ViewTreeObserver.OnPreDrawListener
) : View.OnAttachStateChangeListener {

    fun start() {
        view.addOnAttachStateChangeListener(this)
        // An already attached view gets no attach callback, so the listener is registered now.
        if (view.isAttachedToWindow) onViewAttachedToWindow(view)
    }

    fun stop() {
        view.removeOnAttachStateChangeListener(this)
        // Removed here too, because stop may be called while the view is still attached.
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }

    override fun onViewAttachedToWindow(v: View) {
        // Uses the observer current at this attach, since it belongs to the window's view tree.
        v.viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
