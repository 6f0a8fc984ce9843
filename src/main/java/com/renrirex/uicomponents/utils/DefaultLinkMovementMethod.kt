/*
 * Extends LinkMovementMethod to intercept link taps on a TextView. On finger-up it finds the URL
 * span under the touch and offers it to the callback before the default handling runs.
 */
package com.renrirex.uicomponents.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands a tapped link's address to [onLinkClick]; when it returns false the link opens as usual.
 */
class DefaultLinkMovementMethod(private val onLinkClick: (url: String) -> Boolean) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // The touch coordinates are turned into text-layout coordinates by removing the
            // padding and adding the scroll offset, so the tap maps to the right character.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            // Returning true consumes the touch. Other actions, taps that miss a link, and a false
            // result from the callback all fall through to the base class.
            if (link != null && onLinkClick(link.url)) return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
