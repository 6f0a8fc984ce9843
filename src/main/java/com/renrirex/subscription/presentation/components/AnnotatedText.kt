/*
 * Draws a list of text parts as one clickable string. Parts with an action are bold, underlined,
 * drawn in the first colour and tagged with a string annotation; the rest are plain and drawn in
 * the second colour. On a tap, the annotation at that offset is matched back to a part by its
 * text. That part's action runs, or defaultOnClick runs if no part matches.
 */
package com.renrirex.subscription.presentation.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.renrirex.resources.ui.theme.SelriVikColors

@Composable
fun AnnotatedText(
    modifier: Modifier = Modifier,
    firstPartTextColor: Color = SelriVikColors.SecondaryBlue,
    secondPartTextColor: Color = SelriVikColors.Black,
    style: TextStyle,
    textParts: List<AnnotatedTextPart>,
    defaultOnClick: () -> Unit = {}
) {
    val annotatedText = annotatedText(
        textParts,
        firstPartTextColor,
        secondPartTextColor
    )
    ClickableText(
        text = annotatedText,
        modifier = modifier.heightIn(),
        style = style,
        onClick = {
            val part = clickedPart(annotatedText, textParts, it)
            part?.annotatedAction?.invoke() ?: defaultOnClick.invoke()
        }
    )
}

private fun clickedPart(
    text: AnnotatedString,
    textParts: List<AnnotatedTextPart>,
    clickedPosition: Int
): AnnotatedTextPart? {
    // A zero-length range returns the annotations covering that offset, so taps on plain parts or
    // separator spaces yield null.
    val annotation = text.getStringAnnotations(clickedPosition, clickedPosition)
        .firstOrNull() ?: return null

    // A blank item is treated as no match, so the default click handler runs.
    if (annotation.item.isBlank()) return null

    // Matching is by text, so two actionable parts with equal text both run the first one's
    // action.
    return textParts.firstOrNull { it.text == annotation.item }
}

@Composable
private fun annotatedText(
    textParts: List<AnnotatedTextPart>,
    appendAnnotationColorText: Color,
    secondPartTextColor: Color,
): AnnotatedString {
    return buildAnnotatedString {
        textParts.forEach { part ->
            if (part.annotatedAction != null) {
                AppendAnnotationText(part.text, appendAnnotationColorText = appendAnnotationColorText)
            } else {
                withStyle(
                    style = SpanStyle(
                        color = secondPartTextColor
                    )
                ) {
                    append(part.text)
                }
            }
            // Every part, including the last, is followed by a space: parts "Terms", "and",
            // "Privacy" become "Terms and Privacy ".
            append(" ")
        }
    }
}

@Composable
private fun AnnotatedString.Builder.AppendAnnotationText(text: String, appendAnnotationColorText: Color) {
    // The annotation's tag and item are both the part text, which clickedPart later compares with
    // each part.
    pushStringAnnotation(text, text)
    withStyle(
        style = SpanStyle(
            color = appendAnnotationColorText,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )
    ) {
        append(text)
    }
    // Closes the annotation opened above, so later parts are not tagged with it.
    pop()
}
