/*
 * Makes URLSpan links inside a TextView respond to touch by mapping the touch point to a character
 * offset in the spannable. On ACTION_DOWN over a link it selects the link's text, and on ACTION_UP
 * it fires the link's onClick. A touch that misses a link clears the selection, and false is
 * returned so the event is not consumed.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.text.Selection
import android.text.Spannable
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

internal class UrlSpanTouchListener(
    private val spannable: Spannable
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        if (view is TextView && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates into layout coordinates. For example, a touch at x=50 with
            // 10px of left padding and scrollX 0 maps to x=40 in the layout.
            x -= view.totalPaddingLeft
            y -= view.totalPaddingTop

            x += view.scrollX
            y += view.scrollY

            val layout = view.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length query returns every URLSpan that covers the offset. When spans
            // overlap, only the first one is used.
            val link = spannable.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(view)
                } else {
                    Selection.setSelection(
                        spannable,
                        spannable.getSpanStart(link[0]),
                        spannable.getSpanEnd(link[0])
                    )
                }
                // Consumes both DOWN and UP when they land on a link.
                return true
            } else {
                Selection.removeSelection(spannable)
            }
        }

        return false
    }
}
