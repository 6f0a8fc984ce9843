/*
 * Provides Compose building blocks for an article screen: a headline, an author byline with
 * published and updated dates, a tinted summary block and a clickable list of related topics. Each
 * piece takes a textSizeFactor that scales its theme font sizes, and a null factor leaves the
 * theme sizes unchanged. The topic list builds one annotated string and a matching map of
 * character ranges. This lets a tap offset reported by ClickableText be turned back into the id of
 * the part that was tapped.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import kotlin.ranges.IntRange

object SelriVikArticle {

    /**
     * Dates use the XS size plus 2 sp while keeping the XS weight and family. For example, an XS
     * size of 12 sp would give 14 sp. The byline divider takes its height from this value too.
     */
    private val dateFontSize = (SelriVikType.XS.fontSize.value + 2).sp

    /**
     * Unlike the other pieces, this factor defaults to 1.0 rather than null, so it always goes
     * through textStyleWithSizeFactor.
     */
    @Composable
    fun Headline(
        text: String,
        textSizeFactor: Double = 1.0
    ) {
        Text(
            text = text,
            color = SelriVikColors.TertiaryBlue,
            modifier = Modifier.padding(gridPadding.grid_5),
            style = SelriVikType.textStyleWithSizeFactor(SelriVikType.Headline, textSizeFactor)
        )
    }

    /**
     * One tappable entry in MoreAbout. The id is what a tap reports, and the text's length decides
     * the character range the entry occupies. With duplicate ids, the later part's range replaces
     * the earlier one in the sections map, so taps on the earlier part report nothing.
     */
    data class AnnotatedTextPart(
        val text: String,
        val id: Long,
        val annotatedAction: (() -> Unit)? = null
    )

    /**
     * Lays out the author line on top and a row of dates beneath it. The published date is always
     * shown in half-opacity black. The updated date follows the divider only when updated is
     * non-null, so with no update the row ends in the divider and a spacer.
     */
    @Composable
    fun AuthorByLineLight(
        updated: String?,
        published: String,
        authorName: String,
        imageSource: ImageSource,
        textSizeFactor: Double? = null,
        onAuthorClicked: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(gridPadding.grid_5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AuthorName(authorName, textSizeFactor, onAuthorClicked)

            SelriVikSpacer(gridPadding.grid_2)

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Date(
                    color = SelriVikColors.Black.copy(alpha = 0.5f),
                    text = stringResource(id = R.string.gb_news_article_author_byline_light_published, published),
                    textSizeFactor = textSizeFactor
                )

                SelriVikSpacer(gridPadding.grid_1_5)

                // The divider's height follows the scaled date size so that it spans about one
                // line of date text. The sp number is reused as dp, so 14 sp with a factor of 1.5
                // gives a divider 21 dp tall.
                Divider(
                    modifier = Modifier
                        .height((textSizeFactor?.let { factor -> dateFontSize * factor } ?: dateFontSize).value.dp)
                        .size(size.dividerThickness)
                )

                SelriVikSpacer(gridPadding.grid_1_5)

                if (updated != null) {
                    Date(
                        color = SelriVikColors.Black,
                        text = stringResource(id = R.string.gb_news_article_author_byline_light_updated, updated),
                        textSizeFactor = textSizeFactor
                    )
                }
            }
        }
    }

    /**
     * Builds one string from the localized "by" prefix and the underlined author name, both in the
     * L style scaled by the factor. The click handler sits on the whole Text, so tapping the
     * prefix also calls onAuthorClicked.
     */
    @Composable
    private fun AuthorName(
        authorName: String,
        textSizeFactor: Double? = null,
        onAuthorClicked: () -> Unit
    ) {
        val text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = textSizeFactor?.let { factor -> SelriVikType.L.fontSize * factor } ?: SelriVikType.L.fontSize,
                    fontWeight = SelriVikType.L.fontWeight,
                    fontFamily = SelriVikType.L.fontFamily
                )
            ) {
                append(stringResource(id = R.string.gb_news_article_author_byline_light_by))
                // The space is appended inside the first style span, so it gets the same scaled
                // size as the prefix.
                append(" ")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = textSizeFactor?.let { factor -> SelriVikType.L.fontSize * factor } ?: SelriVikType.L.fontSize,
                    fontWeight = SelriVikType.L.fontWeight,
                    fontFamily = SelriVikType.L.fontFamily,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(authorName)
            }
        }
        Text(
            modifier = Modifier.clickable(onClick = onAuthorClicked),
            text = text,
            color = SelriVikColors.SecondaryBlue
        )
    }

    /**
     * Both byline dates go through here so they share the same scaled size, weight and family and
     * differ only in color.
     */
    @Composable
    private fun Date(color: Color, text: String, textSizeFactor: Double?) {
        Text(
            text = text,
            style = TextStyle(
                fontSize = textSizeFactor?.let { factor -> dateFontSize * factor } ?: dateFontSize,
                fontWeight = SelriVikType.XS.fontWeight,
                fontFamily = SelriVikType.XS.fontFamily
            ),
            color = color
        )
    }

    /**
     * Draws nothing when both strings are empty. If only tDLR has content, the subheadline is
     * still passed to SelriVikHtmlText as an empty string.
     */
    @Composable
    fun TDLROpinion(
        subHeadline: String,
        tDLR: String,
        textSizeFactor: Double? = null
    ) {
        if (tDLR.isNotEmpty() || subHeadline.isNotEmpty()) {
            // The top divider is drawn inside the tinted column, while the closing divider further
            // down sits outside it, below the tinted background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SelriVikColors.SecondaryBlue.copy(alpha = 0.05f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider(
                    thickness = size.dividerThickness,
                    color = SelriVikColors.TertiaryLightGrey
                )
                SelriVikHtmlText(
                    htmlText = subHeadline,
                    htmlTextType = HtmlTextTypes.TextBlock,
                    textColor = SelriVikColors.SecondaryBlue,
                    textStyle = if (textSizeFactor != null) SelriVikType.textStyleWithSizeFactor(SelriVikType.XLBold, textSizeFactor) else SelriVikType.XLBold,
                    modifier = Modifier.padding(horizontal = gridPadding.grid_5, vertical = gridPadding.grid_3)
                )
                if (tDLR.isNotEmpty()) {
                    SelriVikHtmlText(
                        htmlText = tDLR,
                        htmlTextType = HtmlTextTypes.TLDRTextBlock,
                        textColor = SelriVikColors.SecondaryBlue,
                        textStyle = if (textSizeFactor != null) SelriVikType.textStyleWithSizeFactor(SelriVikType.ML, textSizeFactor) else SelriVikType.ML,
                        modifier = Modifier.padding(horizontal = gridPadding.grid_5, vertical = gridPadding.grid_3)
                    )
                }
            }
            HorizontalDivider(
                thickness = size.dividerThickness,
                color = SelriVikColors.TertiaryLightGrey
            )
        }
    }

    /**
     * Shows a header and then every part on one line joined by " / ", with each part underlined in
     * SecondaryBlue. A tap passes the matched part's id together with the full plain text of the
     * joined string, not just that part's text.
     */
    @Composable
    fun MoreAbout(
        header: String,
        listAnnotatedText: List<AnnotatedTextPart>,
        textSizeFactor: Double? = null,
        onTextClicked: (id: Long, text: String) -> Unit
    ) {
        // The range map must mirror exactly what the builder below appends. It is built before the
        // string and assumes a three-character separator after each part.
        val sectionsMap = getSectionsMap(listAnnotatedText)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(gridPadding.grid_5),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = header,
                color = SelriVikColors.Black,
                style = SelriVikType.Paragraph.let { if (textSizeFactor != null) SelriVikType.textStyleWithSizeFactor(it, textSizeFactor) else it }
            )
            SelriVikSpacer(gridPadding.grid_1)

            val text = buildAnnotatedString {
                listAnnotatedText.forEachIndexed { index, it ->
                    withStyle(
                        style = SpanStyle(
                            color = SelriVikColors.SecondaryBlue,
                            fontSize = textSizeFactor?.let { factor -> SelriVikType.Paragraph.fontSize * factor } ?: SelriVikType.Paragraph.fontSize,
                            fontWeight = SelriVikType.Paragraph.fontWeight,
                            fontFamily = SelriVikType.Paragraph.fontFamily,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(it.text)
                    }

                    // Only parts before the last get a separator, so [UK, Politics] gives "UK /
                    // Politics". If the separator text changes, the +3 in getSectionsMap must
                    // change with it, or taps will map to the wrong part.
                    if (index != listAnnotatedText.lastIndex) {
                        withStyle(
                            style = SpanStyle(
                                fontSize = textSizeFactor?.let { factor -> SelriVikType.Paragraph.fontSize * factor } ?: SelriVikType.Paragraph.fontSize,
                                fontWeight = SelriVikType.Paragraph.fontWeight,
                                fontFamily = SelriVikType.Paragraph.fontFamily,
                            )
                        ) {
                            append(" / ")
                        }
                    } else {
                        append()
                    }
                }
            }

            // ClickableText reports the character offset of the tap. An offset that falls on a
            // separator, or a tap aimed at an empty part, matches no range and is ignored.
            ClickableText(text = text, onClick = {
                getSectionId(it, sectionsMap)?.let { id -> onTextClicked(id.toLong(), text.text) }
            })
        }
    }

    /**
     * Each id maps to an inclusive range that starts at 0 and advances by the text length plus 3
     * for " / ". For example, "UK" then "Politics" give 0..1 and 5..12.
     */
    private fun getSectionsMap(listAnnotatedText: List<AnnotatedTextPart>): Map<Long, IntRange> {
        val map = LinkedHashMap<Long, IntRange>()
        var start = 0
        for (part in listAnnotatedText) {
            // An empty text gives a range such as 5..4, which contains no offsets, so that part
            // can never be tapped.
            map[part.id] = IntRange(start, part.text.length + start - 1)
            // skip the part and the " / " separator that follows it
            start += part.text.length + 3
        }
        return map
    }

    /**
     * Scans entries in insertion order and returns the first id whose inclusive range holds the
     * offset. With ranges 0..1 and 5..12, offset 3 lands on the separator and returns null, while
     * offset 7 returns the id of "Politics".
     */
    private fun getSectionId(position: Int, sectionsMap: Map<Long, IntRange>): Long? =
        sectionsMap.entries.firstOrNull { it.value.contains(position) }?.key
}
