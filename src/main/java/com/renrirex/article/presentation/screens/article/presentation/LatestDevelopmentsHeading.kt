package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.text.HtmlCompat
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size

/**
 * Used with matches(), so the whole heading must be the phrase, e.g. "Latest developments:" or
 * "latest sports news".
 */
private val LatestDevelopmentsTextRegex =
    Regex("latest\\s+(developments?|sports?\\s+news):?", RegexOption.IGNORE_CASE)

/**
 * The lazy .*? ends each match at the first closing tag, so adjacent links match separately.
 */
private val LinkRegex =
    Regex("<a\\b[^>]*>.*?</a>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

private val BulletChars =
    setOf('•', '·', '◦', '▪', '-', '–', '—', '*')

/**
 * Java's \s does not match U+00A0, so without this step "latest&nbsp;developments" would fail the
 * heading regex.
 */
private fun String.toPlainText(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().replace('\u00A0', ' ').trim()

// True when the body holds links and nothing else apart from whitespace and bullet characters.
private fun isLinkListBody(body: String?): Boolean {
    if (body.isNullOrBlank() || !LinkRegex.containsMatchIn(body)) return false
    // Links are removed before stripping HTML, so their text never counts as residue.
    val residue = body.replace(LinkRegex, "").toPlainText()
    return residue.all { it.isWhitespace() || it in BulletChars }
}

// A non-blank heading counts as a "Latest Developments" heading when its text matches that phrase
// or its body is a list of links only.
fun String?.isLatestDevelopmentsHeading(body: String? = null): Boolean =
    !isNullOrBlank() && (LatestDevelopmentsTextRegex.matches(toPlainText()) || isLinkListBody(body))

@Composable
fun LatestDevelopmentsHeading(
    headingHtml: String,
    textSizeFactor: Double?
) {
    // Section break above the heading
    HorizontalDivider(
        thickness = size.dividerThickness,
        color = SelriVikColors.MidGrey
    )
    // "Latest developments:" is shown as "LATEST DEVELOPMENTS".
    Text(
        text = headingHtml.toPlainText().trimEnd(':').uppercase(),
        modifier = Modifier.padding(horizontal = gridPadding.grid_5, vertical = gridPadding.grid_3),
        style = SelriVikType.sized(SelriVikType.TagBig, textSizeFactor),
        color = SelriVikColors.GbnPlusBlue
    )
}
