/*
 * Fills its space with a centred message and a button, both read from string resources that
 * default to the app's generic error title and call-to-action text. A tap on the button is passed
 * straight to onClickAction.
 */
package com.renrirex.uicomponents

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * A message and a retry button over the whole screen.
 */
@Composable
fun SelriVikErrorScreen(
    modifier: Modifier = Modifier,
    @StringRes messageRes: Int = R.string.gb_news_error_title,
    @StringRes buttonRes: Int = R.string.gb_news_error_cta_button,
    onClickAction: () -> Unit,
) {
    // Centred on both axes within the full size, so the message and button sit in the middle of
    // whatever space the parent gives.
    Column(
        modifier = modifier.fillMaxSize().padding(gridPadding.grid_5),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(messageRes), style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue, textAlign = TextAlign.Center)
        // A grid_5 gap separates the message from the button.
        SelriVikSpacer(gridPadding.grid_5)
        // Uses the stock Material Button rather than SelriVikButton, so it takes the theme's
        // default button styling.
        Button(onClick = onClickAction) { Text(text = stringResource(buttonRes)) }
    }
}
