// Stand-in for the consent library's privacy dialog presenter (absent, not served): formats the
// dialog's HTML texts; their "#purposes" and "#vendors" links call the click listener.
package com.lanrezo.cmplib

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

class PrivacyPresenter(context: Context) {
    private var clickListener: PrivacyClickListener? = null

    fun setPrivacyClickListener(listener: PrivacyClickListener) {
        clickListener = listener
    }

    fun formatText(text: String?): CharSequence {
        val spanned = SpannableString(HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
        for (link in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val open: (PrivacyClickListener) -> Unit = when (link.url) {
                "#purposes" -> PrivacyClickListener::onPurposesClicked
                "#vendors" -> PrivacyClickListener::onVendorsClicked
                else -> continue
            }
            val start = spanned.getSpanStart(link)
            val end = spanned.getSpanEnd(link)
            spanned.removeSpan(link)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener?.let(open)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }
}
