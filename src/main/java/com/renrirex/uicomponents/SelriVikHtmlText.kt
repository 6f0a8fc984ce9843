/*
 * Renders an HTML string in Compose through an Android TextView hosted by AndroidView. The factory
 * lambda builds and styles the TextView and is remembered per set of style inputs, so the view is
 * rebuilt only when those inputs change. The update lambda turns the HTML into spans whenever the
 * text, its type or the text colour changes. Shortcodes are stripped for the two text-block types,
 * and trailing paragraph tags for the other two. Link taps go to onLinkClicked.
 */
package com.renrirex.uicomponents

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.core.util.TypedValueCompat
import androidx.core.widget.TextViewCompat
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.uicomponents.utils.DefaultLinkMovementMethod

// Matches bracketed shortcodes such as [tag attr="value"], which are stripped before rendering the HTML
private const val ArticleFormatRegex =
    "\\[([\\w_-]+(?:\\s+[-a-zA-Z0-9@:;?&%._+~#=]+)?(?:\\s+[\\w_-]+=\"[^\"]*[^\\\\]\"|\\s+[\\w_-]+='[^']*[^\\\\]'|\\s+[\\w_-]+=[^'\"\\[\\]\\s]*|\\s+[\\w_-]+=\"\"|\\s+[\\w_-]+=\"(?:(?:\\\\\")|[^\"])*?\")*)]"
/**
 * Sp value taken off the extra line spacing that is derived from the text style.
 */
private const val SpacingFix = 3f

@Composable
fun SelriVikHtmlText(
    modifier: Modifier,
    htmlText: String,
    htmlTextType: HtmlTextTypes,
    linkTextColor: Color = SelriVikColors.SecondaryBlueText,
    textStyle: TextStyle = SelriVikType.Paragraph,
    textColor: Color = SelriVikColors.TertiaryBlue,
    maxLines: Int? = null,
    lineHeightMultiplier: Float? = null,
    onLinkClicked: (url: String) -> Unit = { }
) {
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val factory: (Context) -> TextView = remember(
        textStyle,
        displayMetrics,
        textColor,
        linkTextColor,
        maxLines,
        lineHeightMultiplier,
        onLinkClicked
    ) {
        {
            // For example, a 24sp line height with a 16sp font gives 24 - 16 - 3 = 5sp of extra
            // spacing, and an 18sp line height gives -1, which is clamped to 0.
            val lineSpacing = (textStyle.lineHeight.value - textStyle.fontSize.value - SpacingFix).coerceAtLeast(0f)
            val lineSpacingPixels = TypedValueCompat.spToPx(lineSpacing, displayMetrics)
            val justification = when (textStyle.textAlign) {
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }
            // The font weight falls back to Normal when the style has none, and a null typeface
            // leaves the TextView's default font.
            val typeface: Typeface? = SelriVikType.getFont(it, textStyle.fontWeight ?: FontWeight.Normal)
            TextView(it).apply {
                textSize = textStyle.fontSize.value
                if (lineHeightMultiplier != null) {
                    // The textSize getter returns pixels, so the line height is in pixels: 16sp at
                    // density 2 is 32px, and a multiplier of 1.5 gives 48px.
                    TextViewCompat.setLineHeight(this, (textSize * lineHeightMultiplier).toInt())
                } else {
                    setLineSpacing(lineSpacingPixels, 1f)
                }
                setTextColor(textColor.toArgb())
                setLinkTextColor(linkTextColor.toArgb())
                gravity = justification
                // A null maxLines leaves the TextView's own default.
                maxLines?.let { this.maxLines = it }
                this.typeface = typeface
                // Returning true marks each link tap as handled after forwarding the URL.
                movementMethod = DefaultLinkMovementMethod { url ->
                    onLinkClicked(url)
                    true
                }
            }
        }
    }

    // textColor is a key here because the TLDR bullets are painted in it. The trim on the result
    // removes leading and trailing newlines that fromHtml can produce around block elements.
    val update: (TextView) -> Unit = remember(htmlTextType, htmlText, textColor) {
        {
            it.text = when (htmlTextType) {
                is HtmlTextTypes.TLDRTextBlock -> {
                    val string = ArticleFormatRegex.toRegex().replace(htmlText, "")
                    val spanned: Spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // Removing and re-adding spans needs the mutable Spannable view of the parsed
                    // result.
                    val spannable = spanned as Spannable
                    spannable.getSpans(0, spannable.length, BulletSpan::class.java).forEach { span ->
                        val start = spannable.getSpanStart(span)
                        val end = spannable.getSpanEnd(span)
                        spannable.removeSpan(span)
                        // Each bullet is replaced over the same range with a 20px gap, the text
                        // colour and a 10px radius.
                        spannable.setSpan(BulletSpan(20, textColor.toArgb(), 10), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spannable
                }

                is HtmlTextTypes.TextBlock -> {
                    val string = ArticleFormatRegex.toRegex().replace(htmlText, "")
                    val spanned: Spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    spanned as Spannable
                }

                is HtmlTextTypes.ImageOrVideo -> {
                    val string = stripEndParagraphs(htmlText)
                    // Compact mode separates block elements with single newlines, while legacy
                    // mode uses blank lines.
                    val spanned: Spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    spanned as Spannable
                }

                is HtmlTextTypes.StrippableTextBlock -> {
                    val string = stripEndParagraphs(htmlText)
                    val spanned: Spanned = HtmlCompat.fromHtml(
                        string,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    spanned as Spannable
                }
            }.trim('\n')
        }
    }

    // AndroidView calls the factory when it creates the view and calls update after that.
    AndroidView(factory = factory, modifier = modifier, update = update)
}

/**
 * Only the last occurrence is removed, so "a<p>b<p>" becomes "a<p>b".
 */
private fun String.removeLastIfContains(substring: String): String {
    val index = this.lastIndexOf(substring)
    return if (index != -1) removeRange(index, index + substring.length) else this
}

/**
 * "<p>x</p><p>y</p>" becomes "<p>x</p>y</p>", then "<p>x</p>y", and finally "<p>xy".
 */
private fun stripEndParagraphs(htmlText: String): String {
    return htmlText
        .removeLastIfContains("<p>")
        .removeLastIfContains("</p>")
        .removeLastIfContains("</p>")
}
