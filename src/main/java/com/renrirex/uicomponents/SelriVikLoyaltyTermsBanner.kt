/*
 * Renders a bordered, rounded banner whose centred paragraph text contains tappable link phrases,
 * with a dismiss button pinned to its top-end corner. The public composable gets the styled text
 * from rememberBannerText and places it in a Box with the close target. When the text is tapped,
 * the tap's character offset is mapped back to a link through a string annotation. appendLink tags
 * each link phrase with the enum constant's name, and toBannerLinkOrNull parses that tag back, so
 * the two must agree. The variant only decides whether a third link sentence is included.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

@Composable
fun SelriVikLoyaltyTermsBanner(
    variant: LoyaltyTermsBannerVariant,
    onCloseClicked: () -> Unit,
    onLinkClicked: (LoyaltyTermsBannerLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = SelriVikColors
    val shape = RoundedCornerShape(6.dp)
    val backgroundColor = colors.AdLightGrey
    val borderColor = colors.LightTertiaryBlue
    val text = rememberBannerText(variant = variant)
    // This one value sizes the close Box and also feeds textEndPadding, so changing it moves the
    // button and the text's end margin together.
    val closeTouchTargetSize = gridPadding.grid_6
    // Leaves room on the end side so the text never runs under the close button.
    val textEndPadding = gridPadding.grid_1 + closeTouchTargetSize + gridPadding.grid_3

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(backgroundColor, shape)
                .border(width = 1.dp, color = borderColor, shape = shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The click handler asks for annotations covering exactly the tapped character, where
        // start equals end equals offset. A tap on plain body text finds no annotation, so nothing
        // is called. If annotations ever overlapped, firstOrNull would take the first one.
        ClickableText(
            text = text,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = gridPadding.grid_6,
                        end = textEndPadding,
                        top = gridPadding.grid_3,
                        bottom = gridPadding.grid_3,
                    ),
            style =
                SelriVikType.Paragraph.copy(
                    color = borderColor,
                    textAlign = TextAlign.Center,
                ),
            onClick = { offset ->
                val annotation =
                    text.getStringAnnotations(start = offset, end = offset).firstOrNull()
                annotation?.tag?.toBannerLinkOrNull()?.let(onLinkClicked)
            },
        )
        // It is declared after the text, so it is drawn on top of it. Its end padding of grid_1
        // plus its size matches the first two terms of textEndPadding, leaving grid_3 of gap
        // before the text.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = gridPadding.grid_1, end = gridPadding.grid_1)
                    .size(closeTouchTargetSize)
                    .clickable(onClick = onCloseClicked),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Dismiss loyalty terms banner",
                modifier = Modifier.size(gridPadding.grid_4),
                tint = borderColor,
            )
        }
    }
}

@Composable
private fun rememberBannerText(variant: LoyaltyTermsBannerVariant): AnnotatedString {
    // Body spans reuse the banner's border colour. Link spans add PrimaryBlue, semibold weight and
    // an underline, so links stand out from the surrounding sentence.
    val bodyColor = SelriVikColors.LightTertiaryBlue
    val linkColor = SelriVikColors.PrimaryBlue
    val linkStyle =
        SpanStyle(
            color = linkColor,
            fontWeight = FontWeight.SemiBold,
            textDecoration = TextDecoration.Underline,
        )

    return buildAnnotatedString {
        withStyle(SpanStyle(color = bodyColor)) {
            append("We've updated our ")
        }
        appendLink("Terms of Use", LoyaltyTermsBannerLink.TERMS_OF_USE, linkStyle)
        withStyle(SpanStyle(color = bodyColor)) {
            append(
                " to introduce GB Loyalty Points. Taking part means unlocking more value for the time you spend with GB News. Participation is optional and can be managed at any time via ",
            )
        }
        appendLink("My Account", LoyaltyTermsBannerLink.MY_ACCOUNT, linkStyle)
        // Only the HOME variant adds the extra sentence and the third link. Every other variant
        // goes straight from "My Account" to the closing full stop appended below.
        if (variant == LoyaltyTermsBannerVariant.HOME) {
            withStyle(SpanStyle(color = bodyColor)) {
                append(". Learn more about ")
            }
            appendLink("GB Loyalty Points here", LoyaltyTermsBannerLink.LOYALTY_POINTS_HERE, linkStyle)
        }
        withStyle(SpanStyle(color = bodyColor)) {
            append(".")
        }
    }
}

// The annotation tag carries the link's enum name so a click can be mapped back to it.
private fun AnnotatedString.Builder.appendLink(
    text: String,
    link: LoyaltyTermsBannerLink,
    style: SpanStyle,
) {
    // The click handler reads only the tag. The annotation value, which is the visible phrase, is
    // stored but never consulted. pop() closes this annotation so the body text appended
    // afterwards carries no tag.
    pushStringAnnotation(tag = link.name, annotation = text)
    withStyle(style) {
        append(text)
    }
    pop()
}

/**
 * valueOf throws for a name with no matching constant; runCatching turns that into null, so any
 * tag that isn't a link name is ignored.
 */
private fun String.toBannerLinkOrNull(): LoyaltyTermsBannerLink? =
    runCatching { LoyaltyTermsBannerLink.valueOf(this) }.getOrNull()
