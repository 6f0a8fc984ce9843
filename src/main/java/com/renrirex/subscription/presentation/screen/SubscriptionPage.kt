/*
 * Shared layout pieces for the subscription screens, both driven by one modalMode flag.
 * SubscriptionPage draws a full-size, vertically scrolling column whose background and header
 * colour follow that flag, and SubscriptionText draws paragraphs in the colour from contentColor.
 * Callers must pass the same flag to both, or the text can end up the same colour as the page
 * behind it.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import com.renrirex.subscription.presentation.components.HeaderWithLogo

/** Text colour of the subscription pages: navy on the modal's light page, white on the tab's navy one. */
internal fun contentColor(modalMode: Boolean): Color =
    if (modalMode) SelriVikColors.GbnPlusBlue else SelriVikColors.AlwaysWhite

/** The frame the subscription pages share: the page colour of the mode, the logo header, then content. */
@Composable
internal fun SubscriptionPage(modalMode: Boolean, content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here. The background comes before verticalScroll and padding, so the
    // colour fills the whole screen, while the horizontal offset pads only the scrolled content
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (modalMode) SelriVikColors.SubscriptionWhite else SelriVikColors.GbnPlusBlue)
            .verticalScroll(rememberScrollState())
            .padding(size.horizontalScreenOffset),
        verticalArrangement = Arrangement.spacedBy(gridPadding.grid_4),
    ) {
        // The header takes the same contentColor as the text, so the logo contrasts with the page
        // colour chosen above; content() then adds the caller's children in the same spaced
        // column.
        HeaderWithLogo(contentColor(modalMode))
        content()
    }
}

@Composable
internal fun SubscriptionText(text: String, modalMode: Boolean) {
    Text(text = text, color = contentColor(modalMode), style = SelriVikType.Paragraph)
}
