/*
 * Each test composes `SelriVikHtmlText` into a new activity and lets the main looper settle. It
 * then finds the first `TextView` in the window and checks that view's text, spans or link
 * handling. The `HtmlTextTypes` value passed in decides which rule a test sees.
 */
package com.renrirex.uicomponents

import android.text.Spanned
import android.text.style.BulletSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Article HTML as the design system's html text shows it: shortcodes stripped, bullets recoloured
 *  for TL;DR blocks, end paragraphs dropped for media blocks, and link taps handed to the caller. */
@RunWith(RobolectricTestRunner::class)
class HtmlTextTest {
    /**
     * Red is the text colour, so bullet colour can be compared against it; `onLink` ignores taps
     * unless a test passes one.
     */
    private fun show(html: String, type: HtmlTextTypes, onLink: (String) -> Unit = {}): TextView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SelriVikHtmlText(modifier = Modifier, htmlText = html, htmlTextType = type, textColor = Color.Red, onLinkClicked = onLink)
        }
        // Runs queued main-thread work so the composition has attached its text view before the
        // search.
        ShadowLooper.idleMainLooper()
        // The `!!` fails the test outright if the composition produced no text view.
        return findTextView(activity.window.decorView)!!
    }

    /**
     * Depth first: a `TextView` is returned as is, a group yields its first matching child in
     * order, and any other view gives null.
     */
    private fun findTextView(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTextView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tldrBlockStripsShortcodesAndRecoloursBullets() {
        // The shortcode sits between the list and the paragraph, so stripping it must leave the
        // text on both sides.
        val view = show("<ul><li>First point</li></ul>[video id=\"42\"]<p>After</p>", HtmlTextTypes.TLDRTextBlock)
        val text = view.text as Spanned
        assertFalse(text.toString().contains("video"))
        assertTrue(text.toString().contains("First point"))
        // One list item gives one `BulletSpan`, whose colour must be the `textColor` as an ARGB
        // int.
        val bullets = text.getSpans(0, text.length, BulletSpan::class.java)
        assertEquals(1, bullets.size)
        assertEquals(Color.Red.toArgb(), bullets[0].color)
    }

    @Test
    fun mediaBlockDropsEndParagraphsAndKeepsShortcodes() {
        val view = show("<p>[caption]Credit</p>", HtmlTextTypes.ImageOrVideo)
        // The whole text must match: the closing paragraph adds no trailing break, and the
        // bracketed shortcode stays.
        assertEquals("[caption]Credit", view.text.toString())
    }

    @Test
    fun tappedLinkGoesToTheCaller() {
        var clicked: String? = null
        val view = show("<a href=\"https://news.example/a\">Read</a>", HtmlTextTypes.TextBlock) { clicked = it }
        // A laid-out size lets the movement method map the touch point to a character, which at
        // (5, 5) is the start of "Read".
        view.layout(0, 0, 400, 100)
        // Only an up event is sent, handed straight to the movement method rather than dispatched
        // through the view.
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0)
        view.movementMethod.onTouchEvent(view, view.text as android.text.Spannable, up)
        // The caller receives the href unchanged.
        assertEquals("https://news.example/a", clicked)
    }
}
