/*
 * Wraps the Material 3 AlertDialog in the app's styling: a centred headline, a centred column of
 * message texts, a full-width primary button and an optional text button. The negative button
 * exists only when its text is given, and its handler falls back to the dismiss handler. The icon
 * composable draws a painter and can be passed as iconContent.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.buttons.SelriVikButton

/**
 * An alert with an optional icon, a title, a message and up to two buttons; the supporting and
 * terms texts, when given, stand under the message.
 */
@Composable
fun SelriVikAlertsDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String,
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    negativeButtonText: String? = null,
    onNegativeButtonClick: () -> Unit = onDismissRequest,
    iconContent: (@Composable () -> Unit)? = null,
    supportingText: AnnotatedString? = null,
    termsLinkText: AnnotatedString? = null,
) {
    // Dismissing by back or by tapping outside goes to onDismissRequest; a null iconContent leaves
    // the icon slot empty.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        icon = iconContent,
        title = { Text(title, style = SelriVikType.Headline, color = SelriVikColors.TertiaryBlue, textAlign = TextAlign.Center) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(gridPadding.grid_2), horizontalAlignment = Alignment.CenterHorizontally) {
                // Children are spaced by grid_2 and centred; a null supporting or terms text adds
                // no child, so no gap is added for it either.
                Text(message, style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue, textAlign = TextAlign.Center)
                supportingText?.let { Text(it, style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue, textAlign = TextAlign.Center) }
                // The terms text uses the smaller S style; as an AnnotatedString it keeps whatever
                // styling spans the caller built into it.
                termsLinkText?.let { Text(it, style = SelriVikType.S, color = SelriVikColors.TertiaryBlue, textAlign = TextAlign.Center) }
            }
        },
        confirmButton = {
            SelriVikButton.Cta.PrimaryBlue(text = positiveButtonText, onClick = onPositiveButtonClick, modifier = Modifier.fillMaxWidth())
        },
        dismissButton = negativeButtonText?.let { { SelriVikButton.TextButton(text = it, onClick = onNegativeButtonClick) } },
    )
}

/** The dialog's icon, drawn as given. */
@Composable
fun SelriVikAlertsDialogIcon(icon: Painter, modifier: Modifier = Modifier) {
    // contentDescription is null, so accessibility services treat the icon as decorative and rely
    // on the title and message.
    Image(painter = icon, contentDescription = null, modifier = modifier)
}
