/*
 * Draws a single row holding a logo icon, a fixed gap and a title string, with the icon tint and
 * the text color both set from the one color passed in.
 */
package com.renrirex.subscription.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikSpacer

/**
 * There is no state here, so passing a different color is the only way a caller changes how the
 * header looks.
 */
@Composable
fun HeaderWithLogo(color: Color) {
    // CenterVertically lines the icon up with the title, because the icon's height comes from a
    // dimension value while the text's height comes from the XL style.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the title that follows.
        Icon(
            painter = painterResource(id = R.drawable.gbn_logo_white),
            contentDescription = null,
            modifier = Modifier.height(dimensions.size.subscription.headerWithLogoImageHeight),
            tint = color
        )
        // The grid_3 padding sets the horizontal gap between the logo and the title.
        SelriVikSpacer(size = gridPadding.grid_3)
        Text(
            text = stringResource(id = R.string.subscription_logo_title),
            color = color,
            textAlign = TextAlign.Center,
            style = SelriVikType.XL
        )
    }
}
